/*
 * Setting choosing how the image is oriented, from the CAD orientation, Portrait, Landscape or as
 * in the file, kept with its traits object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.ImageOrientationTraits;

public class ImageOrientation extends PublisherSetting<ImageOrientation.Value, ImageOrientationTraits, ImageOrientation> {

    public enum Value {
        /**
         * Use the cad orientation to define the image orientation
         */
        CadOrientation,

        Portrait,

        Landscape,

        AsInFile
    }

    ImageOrientation(Value value, ImageOrientationTraits settingTraits) {
        super(value, settingTraits);
    }


    @Override
    public ImageOrientation createNewValue(Value value) {
        // Returns a new instance with the chosen orientation while reusing this instance's traits.
        return new ImageOrientation(value, getSettingTraits());
    }
}
