/*
 * Describes the discrete toner saving setting, forwarding its default, value-to-name map,
 * supported values and setting name to the discrete traits superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;

import java.util.Map;

public class TonerSavingTraits extends PublisherDiscreteSettingTraits<TonerSaving.Value, TonerSavingTraits>
{
    /**
     * All four arguments go to the superclass in order.
     */
    public TonerSavingTraits(TonerSaving.Value defaultValue, Map<TonerSaving.Value, String> settingValueNames, TonerSaving.Value[] supportedValues, String settingName) {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
