/*
 * Describes the discrete setting that turns legend detection timeout on or off, passing its
 * default, display-name map, supported values and name to the discrete traits superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.LegendDetectionTimeOutEnabled;

import java.util.Map;

public class LegendDetectionTimeOutEnabledTraits extends PublisherDiscreteSettingTraits<LegendDetectionTimeOutEnabled.Value, LegendDetectionTimeOutEnabledTraits>
{

    /**
     * The caller decides which values are offered and which one is the default.
     */
    public LegendDetectionTimeOutEnabledTraits(LegendDetectionTimeOutEnabled.Value defaultValue, Map<LegendDetectionTimeOutEnabled.Value, String> settingValueNames, LegendDetectionTimeOutEnabled.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
