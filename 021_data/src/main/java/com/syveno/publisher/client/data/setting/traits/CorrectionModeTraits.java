/*
 * Traits for the correction mode setting: a discrete setting over CorrectionMode values whose
 * constructor hands default, value names, supported values and name unchanged to the superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;

import java.util.Map;

public class CorrectionModeTraits extends PublisherDiscreteSettingTraits<CorrectionMode.Value, CorrectionModeTraits> {

	public CorrectionModeTraits(CorrectionMode.Value defaultValue,
			Map<CorrectionMode.Value, String> settingValueNames,
			CorrectionMode.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
