package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.FoldOrientationTraits;

/**
 * Some folding methods may need a type of orientation as a prerequisite.
 */
public class FoldOrientation extends PublisherSetting<FoldOrientation.Value, FoldOrientationTraits, FoldOrientation> {

    /**
     * Specifies which orientation is required by the folding method
     */
    public enum Value {
        /**
         * The folder chooses the orientation based on the least number of needed cuts
         */
        Automatic,

        /**
         * The fold operation is preceded by a plotter full sheet cut action that creates a portrait orientation.
         */
        Portrait
    }

    /**
     * Only Automatic and Portrait exist. Unlike CutSheetOrientation.Value, there is no Landscape,
     * so a landscape requirement cannot be expressed by this setting.
     */
    FoldOrientation(Value value, FoldOrientationTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public FoldOrientation createNewValue(Value value) {
        // Builds a separate setting that shares these traits.
        return new FoldOrientation(value, getSettingTraits());
    }
}
