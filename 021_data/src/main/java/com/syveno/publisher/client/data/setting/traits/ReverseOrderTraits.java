/*
 * Describes the discrete reverse order setting, where the caller supplies the default, display
 * names, supported values and setting name.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.ReverseOrder;

import java.util.Map;

public class ReverseOrderTraits extends PublisherDiscreteSettingTraits<ReverseOrder.Value, ReverseOrderTraits>
{
    /**
     * The four arguments are forwarded unchanged and in order.
     */
    public ReverseOrderTraits(ReverseOrder.Value defaultValue, Map<ReverseOrder.Value, String> settingValueNames, ReverseOrder.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
