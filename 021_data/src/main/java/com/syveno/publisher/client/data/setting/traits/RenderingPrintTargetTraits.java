/*
 * Describes the discrete rendering print target setting by forwarding its default target, value
 * names, supported targets and setting name to the discrete traits superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;

import java.util.Map;

public class RenderingPrintTargetTraits extends PublisherDiscreteSettingTraits<RenderingPrintTarget.Value, RenderingPrintTargetTraits>
{
    /**
     * Nothing is validated here before the superclass call.
     */
    public RenderingPrintTargetTraits(RenderingPrintTarget.Value defaultValue, Map<RenderingPrintTarget.Value, String> settingValueNames, RenderingPrintTarget.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
