package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Of the three values, only NextLargerThenNextSmaller is documented to use
 * CommonMediaSizeSelectionThreshold, so set that threshold alongside it. The string form of each
 * value is its constant name.
 */
public enum CommonMediaSizeSelectionPolicy implements CommonConstantSetting<CommonMediaSizeSelectionPolicy>
{
    /**
     * CommonMediaRollSize/CommonMediaSheetSize is required and must be matched exactly.
     */
    Exact,
    /**
     * The device must choose the next larger standard size above the requested roll size or matching sheet size, if an exact size match is not found
     */
    NextLarger,
    /**
     * The next larger (first choice) or next smaller (second choice) must be chosen if the size could not be matched,
     * given that the difference between the requested and actual selected size does not exceed the threshold.
     *
     * @see CommonMediaSizeSelectionThreshold
     */
    NextLargerThenNextSmaller;

    public static final String NAME = "MediaSizeSelectionPolicy";

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public CommonMediaSizeSelectionPolicy getValue()
    {
        return this;
    }

    @Override
    public String getValueAsString()
    {
        return this.toString();
    }

    @Override
    public CommonMediaSizeSelectionPolicy getSetting(CommonMediaSizeSelectionPolicy newValue) throws IllegalArgumentException
    {
        // Returns newValue as given, not this; null passes through.
        return newValue;
    }

    @Override
    public CommonMediaSizeSelectionPolicy getSetting(String newValueAsString) throws IllegalArgumentException
    {
        // valueOf matches names case-sensitively: "nextlarger" throws IllegalArgumentException and
        // null throws NullPointerException.
        return valueOf(newValueAsString);
    }

    public static final CommonMediaSizeSelectionPolicy parseValueAsString(String valueAsString)
    {
        return valueOf(valueAsString);
    }
}
