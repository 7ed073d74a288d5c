/*
 * Describes the discrete stamp font style setting, passing its default style, display names,
 * supported styles and name to the discrete traits superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.StampFontStyle;

import java.util.Map;

public class StampFontStyleTraits extends PublisherDiscreteSettingTraits<StampFontStyle.Value, StampFontStyleTraits>
{
    /**
     * The constructor only forwards its arguments.
     */
    public StampFontStyleTraits(StampFontStyle.Value defaultValue, Map<StampFontStyle.Value, String> settingValueNames, StampFontStyle.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
