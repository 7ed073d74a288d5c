/*
 * Traits for fold delivery, a discrete setting over FoldDelivery values whose constructor hands
 * default, display names, supported values and setting name unchanged to the superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;

import java.util.Map;

public class FoldDeliveryTraits extends PublisherDiscreteSettingTraits<FoldDelivery.Value, FoldDeliveryTraits> {

	public FoldDeliveryTraits(FoldDelivery.Value defaultValue,
			Map<FoldDelivery.Value, String> settingValueNames,
			FoldDelivery.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
