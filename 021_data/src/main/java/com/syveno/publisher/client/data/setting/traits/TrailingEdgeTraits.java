/*
 * Describes the trailing edge as an integer ranged setting with separate bounds.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherRangedSettingTraits;

public class TrailingEdgeTraits extends PublisherRangedSettingTraits<Integer, TrailingEdgeTraits>
{
    /**
     * For example, bounds 0 and 50 become the range array {0, 50}.
     */
    public TrailingEdgeTraits(String name, int defaultValue, int minValue, int maxValue)
    {
        super(defaultValue, new Integer[] {minValue,maxValue}, name);
    }
}
