/*
 * Discrete traits for the doc box mode setting over DocBoxMode values; default, value names,
 * supported values and name pass unchanged to PublisherDiscreteSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.DocBoxMode;

import java.util.Map;

public class DocBoxModeTraits extends PublisherDiscreteSettingTraits<DocBoxMode.Value, DocBoxModeTraits> {

	public DocBoxModeTraits(DocBoxMode.Value defaultValue,
			Map<DocBoxMode.Value, String> settingValueNames,
			DocBoxMode.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
