/*
 * Describes the discrete stamp keyword setting, supplying its default, display names, supported
 * keywords and setting name to the discrete traits superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;

import java.util.Map;

public class StampKeywordTraits extends PublisherDiscreteSettingTraits<StampKeyword.Value, StampKeywordTraits>
{
    /**
     * The constructor adds nothing beyond the superclass call.
     */
    public StampKeywordTraits(StampKeyword.Value defaultValue, Map<StampKeyword.Value, String> settingValueNames, StampKeyword.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
