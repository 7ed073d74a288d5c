/*
 * Describes the discrete legend position mode setting, taking its default, value-to-name map,
 * supported values and setting name from the caller.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;

import java.util.Map;

public class LegendPositionModeTraits extends PublisherDiscreteSettingTraits<LegendPositionMode.Value, LegendPositionModeTraits>
{

    /**
     * Every argument is handed to the superclass in the same order.
     */
    public LegendPositionModeTraits(LegendPositionMode.Value defaultValue, Map<LegendPositionMode.Value, String> settingValueNames, LegendPositionMode.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }

}
