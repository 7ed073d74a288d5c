/*
 * Two-state companion setting to BindingStrip, holding None or Present with its traits; new values
 * are produced as separate instances.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.BindingStripOptionTraits;

/**
 * Setting wich is associate to {@link BindingStrip}
 */
public class BindingStripOption extends PublisherSetting<BindingStripOption.Value, BindingStripOptionTraits, BindingStripOption> {

    public enum Value {
        None,
        Present
    }

    BindingStripOption(Value value, BindingStripOptionTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public BindingStripOption createNewValue(Value value) {
        // Only the value differs; this instance's traits are handed over unchanged.
        return new BindingStripOption(value, getSettingTraits());
    }
}
