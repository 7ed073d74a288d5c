/*
 * Traits for fold orientation, a discrete setting over FoldOrientation values; default, value
 * names, supported values and name pass unchanged to PublisherDiscreteSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;

import java.util.Map;

public class FoldOrientationTraits extends PublisherDiscreteSettingTraits<FoldOrientation.Value, FoldOrientationTraits> {

	public FoldOrientationTraits(FoldOrientation.Value defaultValue,
			Map<FoldOrientation.Value, String> settingValueNames,
			FoldOrientation.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
