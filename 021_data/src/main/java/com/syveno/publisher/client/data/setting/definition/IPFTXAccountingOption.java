/*
 * Three-state accounting option setting, None, Present or Enabled, stored with its traits; values
 * change by creating new instances.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.IPFTXAccountingOptionTraits;

public class IPFTXAccountingOption extends PublisherSetting<IPFTXAccountingOption.Value, IPFTXAccountingOptionTraits, IPFTXAccountingOption> {

    protected IPFTXAccountingOption(Value value, IPFTXAccountingOptionTraits settingTraits) {
        super(value, settingTraits);
    }

    public enum Value {
        None,
        Present,
        Enabled
    }


    @Override
    public IPFTXAccountingOption createNewValue(Value value) {
        // Keeps the traits from this instance and only replaces the state.
        return new IPFTXAccountingOption(value, getSettingTraits());
    }

}
