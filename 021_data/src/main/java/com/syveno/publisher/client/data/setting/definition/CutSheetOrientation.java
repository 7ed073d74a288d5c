/*
 * Setting choosing Portrait or Landscape for cut sheets; like the other settings here it pairs an
 * enum value with a traits object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.CutSheetOrientationTraits;

public class CutSheetOrientation extends PublisherSetting<CutSheetOrientation.Value, CutSheetOrientationTraits, CutSheetOrientation> {

    public enum Value {
        Portrait,

        Landscape
    }

    @Override
    public CutSheetOrientation createNewValue(Value value) {
        // Keeps the traits and swaps only the orientation value in a new instance.
        return new CutSheetOrientation(value, getSettingTraits());
    }

    protected CutSheetOrientation(Value value, CutSheetOrientationTraits settingTraits) {
        super(value, settingTraits);
    }

}
