/*
 * Describes the discrete fold packet width option setting by handing its default value,
 * display-name map, supported values and setting name to the discrete traits superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidthOption;

import java.util.Map;

public class FoldPacketWidthOptionTraits extends PublisherDiscreteSettingTraits<FoldPacketWidthOption.Value, FoldPacketWidthOptionTraits>
{

    /**
     * Arguments are forwarded in the order they arrive, with no checks or copies made here.
     */
    public FoldPacketWidthOptionTraits(FoldPacketWidthOption.Value defaultValue, Map<FoldPacketWidthOption.Value, String> settingValueNames, FoldPacketWidthOption.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
