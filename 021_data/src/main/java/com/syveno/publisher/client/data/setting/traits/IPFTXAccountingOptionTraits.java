/*
 * Describes the discrete IPFTX accounting option setting, with each value given a display name
 * through the supplied map and a default among the supported values.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.IPFTXAccountingOption;

import java.util.Map;

public class IPFTXAccountingOptionTraits extends PublisherDiscreteSettingTraits<IPFTXAccountingOption.Value, IPFTXAccountingOptionTraits>
{
    /**
     * The constructor only forwards its arguments to the superclass.
     */
    public IPFTXAccountingOptionTraits(IPFTXAccountingOption.Value defaultValue, Map<IPFTXAccountingOption.Value, String> settingValueNames, IPFTXAccountingOption.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
