/*
 * Setting whose value is an ImageAlignment object rather than an enum, paired with its traits;
 * createNewValue returns a new instance per value.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.ImageAlignmentTraits;
import com.syveno.publisher.client.data.settings.ImageAlignment;

public class ImageAlignmentSetting extends PublisherSetting<ImageAlignment, ImageAlignmentTraits, ImageAlignmentSetting> {

    ImageAlignmentSetting(ImageAlignment value, ImageAlignmentTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public ImageAlignmentSetting createNewValue(ImageAlignment value) {
        // The traits carry over from this instance to the new one.
        return new ImageAlignmentSetting(value, getSettingTraits());
    }
}
