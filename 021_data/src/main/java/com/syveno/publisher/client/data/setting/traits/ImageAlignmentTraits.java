/*
 * Describes the image alignment setting as a discrete choice over ImageAlignment values, not a
 * nested Value type, with display names held in a map.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.settings.ImageAlignment;

import java.util.Map;

public class ImageAlignmentTraits extends PublisherDiscreteSettingTraits<ImageAlignment, ImageAlignmentTraits>
{

    /**
     * Forwards the default, names, supported values and setting name unchanged.
     */
    public ImageAlignmentTraits(ImageAlignment defaultValue, Map<ImageAlignment, String> settingValueNames, ImageAlignment[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
