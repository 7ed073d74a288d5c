package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * The constant names differ in style, and the string forms are exactly "ANY_TYPE" and "Explicit".
 * Parsing is case-sensitive, so "AnyType" or "explicit" throw IllegalArgumentException.
 */
public enum CommonMediaTypeSelectionPolicy implements CommonConstantSetting<CommonMediaTypeSelectionPolicy>
{
    /**
     * Any media type is acceptable, however certain feature combinations may disable one or more feeders that support the
     * feature combination with the requested media type.
     */
    ANY_TYPE,
    /**
     * The requested media type must be selected for printing.
     * If this unsupported by one or more requested functions of the job, the job cannot be started until the user modifies the
     * job parameter or changes the media selection at the device.
     */
    Explicit;

    public static final String NAME = "MediaTypeSelectionPolicy";

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public CommonMediaTypeSelectionPolicy getValue()
    {
        return this;
    }

    @Override
    public String getValueAsString()
    {
        return this.toString();
    }

    @Override
    public CommonMediaTypeSelectionPolicy getSetting(CommonMediaTypeSelectionPolicy newValue) throws IllegalArgumentException
    {
        // Returns the argument unchanged, null included; this constant plays no part.
        return newValue;
    }

    @Override
    public CommonMediaTypeSelectionPolicy getSetting(String newValueAsString) throws IllegalArgumentException
    {
        // A null string throws NullPointerException rather than IllegalArgumentException.
        return valueOf(newValueAsString);
    }

    public static final CommonMediaTypeSelectionPolicy parseValueAsString(String valueAsString)
    {
        return valueOf(valueAsString);
    }
}
