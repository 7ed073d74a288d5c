/*
 * Describes CAD orientation mode as a discrete setting over CadOrientationMode values, with the
 * constructor passing default, value names, supported values and name straight to
 * PublisherDiscreteSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;

import java.util.Map;

public class CadOrientationModeTraits
		extends PublisherDiscreteSettingTraits<CadOrientationMode.Value, CadOrientationModeTraits> {

	public CadOrientationModeTraits(CadOrientationMode.Value defaultValue,
			Map<CadOrientationMode.Value, String> settingValueNames,
			CadOrientationMode.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
