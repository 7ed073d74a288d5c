/*
 * Describes the discrete image orientation setting, wiring the default value, display-name map,
 * supported values and setting name into the discrete traits superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;

import java.util.Map;

public class ImageOrientationTraits extends PublisherDiscreteSettingTraits<ImageOrientation.Value, ImageOrientationTraits>
{
    /**
     * The arguments pass through in the order received.
     */
    public ImageOrientationTraits(ImageOrientation.Value defaultValue, Map<ImageOrientation.Value, String> settingValueNames, ImageOrientation.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
