/*
 * Checks that a value for a BindingStripOption setting is one of a caller-given array of V values;
 * the caller also supplies the setting class handed to the superclass.
 */
package com.syveno.publisher.client.backend.common.capabilities.constraints;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingConstraint;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;

public class BindingStripOptionConstraint<
        V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>>
        extends PublisherSettingConstraint {

    /**
     * List of supported value
     */
    private final V[] supportedValues;

    public BindingStripOptionConstraint(V[] supportedValues,
            Class<S> settingClass,
            BindingStripOption constrainedSetting) {
        super(settingClass, BindingStripOption.class, (PublisherSetting) constrainedSetting);
        // The array is stored by reference, not copied, so later changes to the caller's array
        // change which values are accepted.
        this.supportedValues = supportedValues;
    }

    @Override
    public boolean isSupportedValue(Object value) {
        boolean result = false;
        for (V v : this.supportedValues) {
            // After the first match the || skips further equals calls, though the loop still
            // visits every entry; an empty array returns false.
            result = result || v.equals(value);
        }

        return result;
    }
}
