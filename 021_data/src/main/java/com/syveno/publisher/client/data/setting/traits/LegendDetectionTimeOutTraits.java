/*
 * Describes the legend detection timeout as a ranged integer setting with fixed bounds and a fixed
 * name.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherRangedSettingTraits;

public class LegendDetectionTimeOutTraits extends PublisherRangedSettingTraits<Integer, LegendDetectionTimeOutTraits>
{

    private static final int MIN = 60;
    private static final int MAX = 600;
    /**
     * The default equals the upper bound, so a new setting starts at 600.
     */
    private static final int DEFAULT = MAX;

    /**
     * Needs no arguments: the range is always {60, 600}.
     */
    public LegendDetectionTimeOutTraits()
    {
        super(DEFAULT, new Integer[] {MIN, MAX}, "Legend detection timeout");
    }
}
