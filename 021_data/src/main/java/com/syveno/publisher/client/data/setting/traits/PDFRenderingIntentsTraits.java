/*
 * Describes the discrete PDF rendering intents setting by passing the default intent, display
 * names, supported intents and setting name to the discrete traits superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.PDFRenderingIntents;

import java.util.Map;

public class PDFRenderingIntentsTraits extends PublisherDiscreteSettingTraits<PDFRenderingIntents.Value, PDFRenderingIntentsTraits>
{

    /**
     * No arguments are reordered or checked before the superclass call.
     */
    public PDFRenderingIntentsTraits(PDFRenderingIntents.Value defaultValue, Map<PDFRenderingIntents.Value, String> settingValueNames, PDFRenderingIntents.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
