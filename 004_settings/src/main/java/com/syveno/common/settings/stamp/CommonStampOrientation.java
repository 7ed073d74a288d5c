/*
 * Enum setting choosing how the stamp is rotated; each constant is both setting and value under
 * the shared NAME, and its text form is the constant name, so string parsing and printing
 * round-trip.
 */
package com.syveno.common.settings.stamp;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Defines the orientation mode of the stamp
 */
public enum CommonStampOrientation implements CommonConstantSetting<CommonStampOrientation> {

    None, Rotate90Clockwise, Rotate90CounterClockwise, Rotate180, Rotate45Clockwise, Rotate45CounterClockwise, CustomAngle;

    /**
     * The name of the setting
     */
    public static final String NAME = "StampOrientation";

    @Override
    public CommonStampOrientation getSetting(CommonStampOrientation newValue) throws IllegalArgumentException {
        return newValue;
    }

    @Override
    public CommonStampOrientation getSetting(String valueAsString) throws IllegalArgumentException {
        // Exact, case-sensitive match, e.g. "Rotate180"; unknown text throws
        // IllegalArgumentException.
        return valueOf(valueAsString);
    }

    @Override
    public CommonStampOrientation getValue() {
        return this;
    }

    @Override
    public String getValueAsString() {
        // toString is not overridden, so this yields the constant name.
        return toString();
    }

    @Override
    public String getName() {
        return NAME;
    }
}
