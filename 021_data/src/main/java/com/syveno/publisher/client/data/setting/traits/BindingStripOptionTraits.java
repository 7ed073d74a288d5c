/*
 * Declares the binding strip option as a discrete setting over BindingStripOption values. The
 * constructor forwards default, per-value names, supported values and name unchanged to the
 * superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;

import java.util.Map;

public class BindingStripOptionTraits
		extends PublisherDiscreteSettingTraits<BindingStripOption.Value, BindingStripOptionTraits> {

	public BindingStripOptionTraits(BindingStripOption.Value defaultValue,
			Map<BindingStripOption.Value, String> settingValueNames,
			BindingStripOption.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
