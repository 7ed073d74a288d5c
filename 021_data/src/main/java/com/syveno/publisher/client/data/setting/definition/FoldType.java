package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.FoldTypeTraits;

public class FoldType extends PublisherSetting<FoldType.Value, FoldTypeTraits, FoldType> {

    /**
     * FirstFold also appears in FoldDelivery.Value. The two constants belong to different enums
     * and are not interchangeable, and Automatic here leaves the fold to FoldMethod.
     */
    public enum Value {
        /** fold 1 time */
        FirstFold,
        /** fold up the middle and fold in half */
        FullFold,
        /** fold up the middle and fold in half, reinforce the outer flange, and punch the center flange */
        FoldAndReinforce,
        /** fold up the middle and fold in half and punch the center flanges */
        FoldAndPunch,
        /** fold mode is defined by the {@link FoldMethod} */
        Automatic
    }

    FoldType(Value value, FoldTypeTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public FoldType createNewValue(Value value) {
        // Returns a new setting with the same traits.
        return new FoldType(value, getSettingTraits());
    }
}
