/*
 * Describes the discrete output delivery setting, routing its default, value-name map, supported
 * values and name into the discrete traits superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;

import java.util.Map;

public class OutputDeliveryTraits extends PublisherDiscreteSettingTraits<OutputDelivery.Value, OutputDeliveryTraits>
{

    /**
     * The caller's arguments are forwarded as given.
     */
    public OutputDeliveryTraits(OutputDelivery.Value defaultValue, Map<OutputDelivery.Value, String> settingValueNames, OutputDelivery.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
