package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Only two values; the string form of each is its constant name, e.g. "PreferMediaSaving".
 */
public enum CommonMediaFeedOrientationPreference implements CommonConstantSetting<CommonMediaFeedOrientationPreference>
{
    /**
     * Give preference to optimal device throughput, allowing the device to choose media feed orientation
     * that optimizes print performance.
     */
    PreferProductive,
    /**
     * Give preference to optimal media saving by having the device select the media feed orientation
     * that minimizes the chance for non-valuable media waste, particularly for jobs that require cutting.
     */
    PreferMediaSaving;

    public static final String NAME = "MediaFeedOrientationPreference";

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public CommonMediaFeedOrientationPreference getValue()
    {
        return this;
    }

    @Override
    public String getValueAsString()
    {
        return this.toString();
    }

    @Override
    public CommonMediaFeedOrientationPreference getSetting(CommonMediaFeedOrientationPreference newValue) throws IllegalArgumentException
    {
        // Returns the passed value unchanged, null included, whichever constant this is.
        return newValue;
    }

    @Override
    public CommonMediaFeedOrientationPreference getSetting(String newValueAsString) throws IllegalArgumentException
    {
        // Exact, case-sensitive name lookup: "prefermediasaving" throws IllegalArgumentException
        // and null throws NullPointerException.
        return valueOf(newValueAsString);
    }

    public static final CommonMediaFeedOrientationPreference parseValueAsString(String valueAsString)
    {
        // Static twin of getSetting(String) for callers without an instance.
        return valueOf(valueAsString);
    }

}
