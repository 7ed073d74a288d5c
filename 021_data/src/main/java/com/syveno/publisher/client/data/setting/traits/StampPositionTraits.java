/*
 * Describes the discrete stamp position setting, giving the discrete traits superclass its
 * default, display names, supported positions and name.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.StampPosition;

import java.util.Map;

public class StampPositionTraits extends PublisherDiscreteSettingTraits<StampPosition.Value, StampPositionTraits>
{
    /**
     * The arguments pass through in the order received.
     */
    public StampPositionTraits(StampPosition.Value defaultValue, Map<StampPosition.Value, String> settingValueNames, StampPosition.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
