/*
 * Describes the discrete legend position setting, supplying the default, display names, supported
 * values and name to the discrete traits superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;

import java.util.Map;

public class LegendPositionTraits extends PublisherDiscreteSettingTraits<LegendPosition.Value, LegendPositionTraits>
{

    /**
     * This class adds no logic beyond the superclass call.
     */
    public LegendPositionTraits(LegendPosition.Value defaultValue, Map<LegendPosition.Value, String> settingValueNames, LegendPosition.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
