/*
 * Describes the stamp vertical shift as an integer ranged setting with a fixed name.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherRangedSettingTraits;

public class StampVerticalShiftTraits extends PublisherRangedSettingTraits<Integer, StampVerticalShiftTraits>
{
    /**
     * The bounds become a {min, max} array, and the setting is always named "Vertical shift".
     */
    public StampVerticalShiftTraits(Integer defValue, Integer minValue, Integer maxValue)
    {
        super(defValue, new Integer[] {minValue, maxValue}, "Vertical shift");
    }
}
