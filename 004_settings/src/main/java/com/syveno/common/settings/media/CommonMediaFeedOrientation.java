package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * The string form is the constant name, so getValueAsString and parseValueAsString round-trip,
 * e.g. "ForceShortEdgeFirst" parses back to ForceShortEdgeFirst.
 */
public enum CommonMediaFeedOrientation implements CommonConstantSetting<CommonMediaFeedOrientation>
{
    /**
     * Allow the device to decide actual sheet orientation in relation to feed direction based on
     * its capability to feed sheets in either portrait or landscape
     */
    DontForce,
    /**
     * Force the input sheet shorter side (edge) to be fed first to the device, i.e. feed sheets in portrait
     */
    ForceShortEdgeFirst,
    /**
     * Force the input sheet wider side (edge) to be fed first to the device, i.e. feed sheets in landscape
     */
    ForceLongEdgeFirst;

    public static final String NAME = "MediaFeedOrientation";

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public CommonMediaFeedOrientation getValue()
    {
        return this;
    }

    @Override
    public CommonMediaFeedOrientation getSetting(CommonMediaFeedOrientation newValue) throws IllegalArgumentException
    {
        // Returns newValue as given, not this; null passes through.
        return newValue;
    }

    @Override
    public String getValueAsString()
    {
        return this.toString();
    }

    @Override
    public CommonMediaFeedOrientation getSetting(String newValueAsString) throws IllegalArgumentException
    {
        // Unknown or wrongly cased text throws IllegalArgumentException, and null throws
        // NullPointerException.
        return valueOf(newValueAsString);
    }

    public static final CommonMediaFeedOrientation parseValueAsString(String valueAsString)
    {
        // Same lookup as getSetting(String), for callers without an instance.
        return valueOf(valueAsString);
    }


}
