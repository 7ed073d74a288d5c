/*
 * Setting holding one of two enum states, None or Present, together with its traits object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.BasicAccountingOptionTraits;

public class BasicAccountingOption extends PublisherSetting<BasicAccountingOption.Value, BasicAccountingOptionTraits, BasicAccountingOption> {

    public enum Value {
        None,
        Present
    }

    protected BasicAccountingOption(Value value, BasicAccountingOptionTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public BasicAccountingOption createNewValue(Value value) {
        // Builds a new instance instead of changing this one, reusing this setting's traits for
        // the new value.
        return new BasicAccountingOption(value, getSettingTraits());
    }
}
