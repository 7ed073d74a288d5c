/*
 * Accepts a value for a BindingStrip setting only if it equals one of the FoldType values given at
 * construction, scanning the stored array linearly in isSupportedValue.
 */
package com.syveno.publisher.client.backend.common.capabilities.constraints;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingConstraint;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.FoldType;

public class BindingStripConstraint extends PublisherSettingConstraint {

    /**
     * List of supported {@link FoldType} value
     */
    private final FoldType.Value[] supportedValues;

    public BindingStripConstraint(FoldType.Value[] supportedValues,
            BindingStrip constrainedSetting) {
        super(FoldType.class, BindingStrip.class, (PublisherSetting) constrainedSetting);
        this.supportedValues = supportedValues;
    }

    @Override
    public boolean isSupportedValue(Object value) {
        boolean result = false;
        for (FoldType.Value v : this.supportedValues) {
            // Entries must be non-null, and an empty array yields false. For {A, B} and value B,
            // A.equals(B) is false, then B.equals(B) makes the result true.
            result = result || v.equals(value);
        }

        return result;
    }

}
