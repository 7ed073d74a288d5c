/*
 * Discrete traits for the fold method setting over FoldMethod values; the constructor passes
 * default, value names, supported values and name unchanged to PublisherDiscreteSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;

import java.util.Map;

public class FoldMethodTraits extends PublisherDiscreteSettingTraits<FoldMethod.Value, FoldMethodTraits> {

	public FoldMethodTraits(FoldMethod.Value defaultValue,
			Map<FoldMethod.Value, String> settingValueNames,
			FoldMethod.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
