/*
 * Traits for the basic accounting option setting, a discrete setting over BasicAccountingOption
 * values whose constructor passes default, value names, supported values and setting name
 * unchanged to PublisherDiscreteSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.BasicAccountingOption;

import java.util.Map;

public class BasicAccountingOptionTraits
		extends PublisherDiscreteSettingTraits<BasicAccountingOption.Value, BasicAccountingOptionTraits> {

	public BasicAccountingOptionTraits(BasicAccountingOption.Value defaultValue,
			Map<BasicAccountingOption.Value, String> settingValueNames,
			BasicAccountingOption.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
