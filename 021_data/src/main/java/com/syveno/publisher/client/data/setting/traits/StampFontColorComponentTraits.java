/*
 * Describes one stamp font color component as an integer ranged setting built from a caller-given
 * range array.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherRangedSettingTraits;

public class StampFontColorComponentTraits extends PublisherRangedSettingTraits<Integer, StampFontColorComponentTraits>
{
    /**
     * The default, range and name pass through in order.
     */
    public StampFontColorComponentTraits(Integer defaultValue, Integer[] valueRange, String settingName)
    {
        super(defaultValue, valueRange, settingName);
    }
}
