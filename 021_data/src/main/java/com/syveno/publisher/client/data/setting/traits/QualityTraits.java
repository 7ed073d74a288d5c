/*
 * Describes the discrete quality setting, giving the discrete traits superclass its default,
 * display names, supported values and name.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.Quality;

import java.util.Map;

public class QualityTraits extends PublisherDiscreteSettingTraits<Quality.Value, QualityTraits>
{
    /**
     * The constructor holds no logic of its own.
     */
    public QualityTraits(Quality.Value defaultValue, Map<Quality.Value, String> settingValueNames, Quality.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
