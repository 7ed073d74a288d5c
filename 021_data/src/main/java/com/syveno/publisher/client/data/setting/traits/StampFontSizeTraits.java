/*
 * Describes the stamp font size as an integer ranged setting whose range array comes from the
 * caller.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherRangedSettingTraits;

public class StampFontSizeTraits extends PublisherRangedSettingTraits<Integer, StampFontSizeTraits>
{
    /**
     * Arguments are forwarded without reordering.
     */
    public StampFontSizeTraits(Integer defaultValue, Integer[] valueRange, String settingName)
    {
        super(defaultValue, valueRange, settingName);
    }

}
