/*
 * Describes the discrete mirror mode setting, where the caller supplies the default value, display
 * names, supported values and setting name.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;

import java.util.Map;

public class MirrorModeTraits extends PublisherDiscreteSettingTraits<MirrorMode.Value, MirrorModeTraits>
{

    /**
     * The arguments go to the superclass unchanged and in order.
     */
    public MirrorModeTraits(MirrorMode.Value defaultValue, Map<MirrorMode.Value, String> settingValueNames, MirrorMode.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
