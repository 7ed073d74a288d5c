package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Indicates the media selection policy to use in case the requested resource identifier cannot be matched on the device.
 *
 */
public enum CommonMediaSelection implements CommonConstantSetting<CommonMediaSelection>
{
    /**
     * Let the device select media suitable for the job from its default based on other settings such as product type and feature set matching
     */
    RequestedDeviceDefault,
    /**
     * CommonMediaRoll is required and must be matched exactly.
     */
    RequestedRoll,
    /**
     * CommonMediaSheet is required and must be matched exactly.
     */
    RequestedSheet,
    /**
     * CommonMediaRollSize is preferred, other dimensions required.
     */
    RequestedRollSize,
    /**
     * CommonMediaSheetSize is preferred, other dimensions required.
     */
    RequestedSheetSize,
    /**
     * Values for All CommonMediaSheet dimensions are preferred,
     * but a similarly sized manual CommonMediaSheet or virtual tray sheet is acceptable.
     */
    RequestedManualSheetSize,
    /**
     * CommonMediaRoll is preferred, the feeder number is required, the other dimensions are recommended.
     */
    RequestedRollFeederNumber,
    /**
     * CommonMediaSheet is preferred, the feeder number is required, the other dimensions are recommended.
     */
    RequestedSheetFeederNumber,
    /**
     * Use job information to select the best match.
     */
    Automatic;

    /**
     * The string form of each value is its constant name, e.g. "RequestedRollFeederNumber", so
     * renaming a constant changes the strings that parse. RequestedRollFeederNumber goes with
     * CommonMediaRollFeederNumber, and RequestedSheetFeederNumber with
     * CommonMediaSheetFeederNumber.
     */
    public static final String NAME = "MediaSelection";

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public CommonMediaSelection getValue()
    {
        return this;
    }

    @Override
    public String getValueAsString()
    {
        return this.toString();
    }

    @Override
    public CommonMediaSelection getSetting(CommonMediaSelection newValue) throws IllegalArgumentException
    {
        // Returns the argument unchanged, null included; this constant plays no part.
        return newValue;
    }

    @Override
    public CommonMediaSelection getSetting(String newValueAsString) throws IllegalArgumentException
    {
        // valueOf throws IllegalArgumentException for text that is not an exact constant name and
        // NullPointerException for null.
        return valueOf(newValueAsString);
    }

    public static final CommonMediaSelection parseValueAsString(String valueAsString)
    {
        return valueOf(valueAsString);
    }
}
