/*
 * Holds the integer size tolerance used with the NextLargerThenNextSmaller size selection policy,
 * as a named setting on CommonSizeSetting. The constructor is private, so threshold() and
 * getSettingForSizeValue create all instances.
 */
package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonMediaSizeSelectionThreshold extends CommonSizeSetting<CommonMediaSizeSelectionThreshold>
{
    public static final String NAME = "MediaSizeSelectionThreshold";

    private CommonMediaSizeSelectionThreshold(int threshold)
    {
        super(threshold);
    }


    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    protected CommonMediaSizeSelectionThreshold getSettingForSizeValue(int sizeValue)
    {
        return new CommonMediaSizeSelectionThreshold(sizeValue);
    }

    /**
     * Return the maximum media size selection difference (as measured in CMS) the {@link CommonMediaSizeSelectionPolicy#NextLargerThenNextSmaller}
     * will use.
     */
    public static final CommonMediaSizeSelectionThreshold threshold(int threshold)
    {
        return new CommonMediaSizeSelectionThreshold(threshold);
    }

}
