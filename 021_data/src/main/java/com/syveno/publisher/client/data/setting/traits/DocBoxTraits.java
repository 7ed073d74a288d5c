/*
 * Declares the doc box setting as discrete over DocBox values, forwarding default, value names,
 * supported values and name unchanged to PublisherDiscreteSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.DocBox;

import java.util.Map;

public class DocBoxTraits extends PublisherDiscreteSettingTraits<DocBox.Value, DocBoxTraits> {

	public DocBoxTraits(DocBox.Value defaultValue, Map<DocBox.Value, String> settingValueNames,
			DocBox.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
