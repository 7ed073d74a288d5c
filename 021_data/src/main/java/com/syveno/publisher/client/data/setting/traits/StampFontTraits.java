/*
 * Describes the discrete stamp font setting, where the caller gives the default font,
 * value-to-name map, supported fonts and setting name.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.StampFont;

import java.util.Map;

public class StampFontTraits extends PublisherDiscreteSettingTraits<StampFont.Value, StampFontTraits>
{
    /**
     * Arguments reach the superclass in the same order.
     */
    public StampFontTraits(StampFont.Value defaultValue, Map<StampFont.Value, String> settingValueNames, StampFont.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
