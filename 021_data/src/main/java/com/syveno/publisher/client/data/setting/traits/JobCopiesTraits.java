/*
 * Describes the job copies count as an integer ranged setting whose bounds are given separately.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherRangedSettingTraits;

public class JobCopiesTraits extends PublisherRangedSettingTraits<Integer, JobCopiesTraits>
{
    /**
     * The int minimum and maximum are boxed into a two-element {min, max} array.
     */
    public JobCopiesTraits(String name, int defaultValue, int minValue, int maxValue)
    {
        super(defaultValue, new Integer[] {minValue,maxValue}, name);
    }

}
