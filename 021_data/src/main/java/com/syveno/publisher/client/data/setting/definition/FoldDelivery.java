/*
 * Setting picking one of seven fold delivery targets, from Stacker to Automatic, paired with its
 * traits; each change yields a new instance.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.FoldDeliveryTraits;

public class FoldDelivery extends PublisherSetting<FoldDelivery.Value, FoldDeliveryTraits, FoldDelivery> {

    public enum Value {
        Stacker,
        Belt,
        AnyBelt,
        UpperBelt,
        LowerBelt,
        FirstFold,
        Automatic
    }

    FoldDelivery(Value value, FoldDeliveryTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public FoldDelivery createNewValue(Value value) {
        // Reuses this instance's traits for the new target.
        return new FoldDelivery(value, getSettingTraits());
    }
}
