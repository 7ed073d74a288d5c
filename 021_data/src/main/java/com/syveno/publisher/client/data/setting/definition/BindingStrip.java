/*
 * Integer-valued setting for the binding strip, created only inside this package through its
 * package-private constructor.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.BindingStripTraits;

public class BindingStrip extends PublisherSetting<Integer, BindingStripTraits, BindingStrip> {

    BindingStrip(Integer value, BindingStripTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public BindingStrip createNewValue(Integer value) {
        // The new value shares this instance's traits.
        return new BindingStrip(value, getSettingTraits());
    }

}
