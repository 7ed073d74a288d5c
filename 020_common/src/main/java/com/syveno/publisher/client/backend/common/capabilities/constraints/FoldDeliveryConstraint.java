/*
 * Accepts a value for a FoldDelivery setting only if it equals one of the FoldType values passed
 * in; the constructor hands FoldType.class and FoldDelivery.class to the superclass.
 */
package com.syveno.publisher.client.backend.common.capabilities.constraints;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingConstraint;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldType;

public class FoldDeliveryConstraint extends PublisherSettingConstraint {

    /**
     * List of supported {@link FoldType} value
     */
    private final FoldType.Value[] supportedValues;

    public FoldDeliveryConstraint(FoldType.Value[] supportedValues,
            FoldDelivery constrainedSetting) {
        super(FoldType.class, FoldDelivery.class, (PublisherSetting) constrainedSetting);
        this.supportedValues = supportedValues;
    }

    @Override
    public boolean isSupportedValue(Object value) {
        boolean result = false;
        for (FoldType.Value v : this.supportedValues) {
            // Entries must be non-null; a null or unmatched value, or an empty array, gives false.
            result = result || v.equals(value);
        }

        return result;
    }
}
