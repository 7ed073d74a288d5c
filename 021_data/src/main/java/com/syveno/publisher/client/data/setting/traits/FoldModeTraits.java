/*
 * Declares fold mode as a discrete setting over FoldMode values, forwarding default, display
 * names, supported values and setting name unchanged to PublisherDiscreteSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.FoldMode;

import java.util.Map;

public class FoldModeTraits extends PublisherDiscreteSettingTraits<FoldMode.Value, FoldModeTraits> {

	public FoldModeTraits(FoldMode.Value defaultValue, Map<FoldMode.Value, String> settingValueNames,
			FoldMode.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
