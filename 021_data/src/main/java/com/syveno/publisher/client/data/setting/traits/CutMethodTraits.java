/*
 * Discrete traits for the cut method setting over CutMethod values; default, display names,
 * supported values and setting name go unchanged to PublisherDiscreteSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.CutMethod;

import java.util.Map;

public class CutMethodTraits extends PublisherDiscreteSettingTraits<CutMethod.Value, CutMethodTraits> {

	public CutMethodTraits(CutMethod.Value defaultValue, Map<CutMethod.Value, String> settingValueNames,
			CutMethod.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
