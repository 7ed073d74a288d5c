/*
 * Describes an integer ranged setting whose bounds come straight from a caller-supplied range
 * array.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherRangedSettingTraits;

public class FoldPacketWidthTraits extends PublisherRangedSettingTraits<Integer, FoldPacketWidthTraits>
{

    /**
     * Callers pass the name first, but the superclass receives default, range, then name.
     */
    public FoldPacketWidthTraits(String name, Integer[] supportedRange, Integer defValue)
    {
        super(defValue, supportedRange, name);
    }

}
