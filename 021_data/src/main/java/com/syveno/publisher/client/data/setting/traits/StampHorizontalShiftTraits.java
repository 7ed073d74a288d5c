/*
 * Describes the stamp horizontal shift as an integer ranged setting with a fixed name.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherRangedSettingTraits;

public class StampHorizontalShiftTraits extends PublisherRangedSettingTraits<Integer, StampHorizontalShiftTraits>
{
    /**
     * The minimum and maximum are packed into a {min, max} array, and the setting is always named
     * "Horizontal shift".
     */
    public StampHorizontalShiftTraits(Integer defValue, Integer minValue, Integer maxValue)
    {
        super(defValue, new Integer[] {minValue, maxValue}, "Horizontal shift");
    }
}
