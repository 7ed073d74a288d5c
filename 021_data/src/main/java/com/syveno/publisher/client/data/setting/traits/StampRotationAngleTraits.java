/*
 * Describes the stamp rotation angle as an integer ranged setting built from a caller-supplied
 * range array.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherRangedSettingTraits;

public class StampRotationAngleTraits extends PublisherRangedSettingTraits<Integer, StampRotationAngleTraits>
{
    /**
     * The default, range and name are forwarded as given.
     */
    public StampRotationAngleTraits(Integer defaultValue, Integer[] valueRange, String settingName)
    {
        super(defaultValue, valueRange, settingName);
    }
}
