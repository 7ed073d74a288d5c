/*
 * Describes the discrete fold type setting by passing its default, value names, supported values
 * and name to the discrete traits superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.FoldType;

import java.util.Map;

public class FoldTypeTraits extends PublisherDiscreteSettingTraits<FoldType.Value, FoldTypeTraits>
{

    /**
     * All four arguments reach the superclass in their given order.
     */
    public FoldTypeTraits(FoldType.Value defaultValue, Map<FoldType.Value, String> settingValueNames, FoldType.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
