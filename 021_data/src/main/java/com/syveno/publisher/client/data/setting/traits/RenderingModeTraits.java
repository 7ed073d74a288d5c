/*
 * Describes the discrete rendering mode setting, with the default, display-name map, supported
 * values and setting name supplied by the caller.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;

import java.util.Map;

public class RenderingModeTraits extends PublisherDiscreteSettingTraits<RenderingMode.Value, RenderingModeTraits>
{

    /**
     * Arguments pass to the superclass in the order received.
     */
    public RenderingModeTraits(RenderingMode.Value defaultValue, Map<RenderingMode.Value, String> settingValueNames, RenderingMode.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
