/*
 * Declares cut sheet orientation as a discrete setting over CutSheetOrientation values. The
 * constructor passes default, per-value names, supported values and name unchanged to
 * PublisherDiscreteSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.CutSheetOrientation;

import java.util.Map;

public class CutSheetOrientationTraits
		extends PublisherDiscreteSettingTraits<CutSheetOrientation.Value, CutSheetOrientationTraits> {

	public CutSheetOrientationTraits(CutSheetOrientation.Value defaultValue,
			Map<CutSheetOrientation.Value, String> settingValueNames,
			CutSheetOrientation.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
