/*
 * Describes the discrete print content setting, taking its default, value-to-name map, supported
 * values and setting name from the caller.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.PrintContent;

import java.util.Map;

public class PrintContentTraits extends PublisherDiscreteSettingTraits<PrintContent.Value, PrintContentTraits>
{

    /**
     * All four arguments are forwarded to the superclass in order.
     */
    public PrintContentTraits(PrintContent.Value defaultValue, Map<PrintContent.Value, String> settingValueNames, PrintContent.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
