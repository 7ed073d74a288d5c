/*
 * Describes the discrete stamp mode setting, taking the default mode, value-name map, supported
 * modes and setting name from the caller.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.StampMode;

import java.util.Map;

public class StampModeTraits extends PublisherDiscreteSettingTraits<StampMode.Value, StampModeTraits>
{

    /**
     * Every argument is forwarded unchanged.
     */
    public StampModeTraits(StampMode.Value defaultValue, Map<StampMode.Value, String> settingValueNames, StampMode.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
