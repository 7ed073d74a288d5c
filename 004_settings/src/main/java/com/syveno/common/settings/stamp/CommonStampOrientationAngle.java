package com.syveno.common.settings.stamp;

import com.syveno.common.api.settings.CommonNumericSetting;

/**
 * Setting to define the rotation angle for a stamp (0-360)
 *
 */
public class CommonStampOrientationAngle extends CommonNumericSetting<CommonStampOrientationAngle> {

    /**
     * Creates an instance of {@link CommonStampOrientationAngle}.
     *
     * @param value
     *            the rotation angle, from 0 to 360
     * @return the instance of the {@link CommonStampOrientationAngle} class.
     */
    public static CommonStampOrientationAngle create(int value) {
        return new CommonStampOrientationAngle(value);
    }

    /**
     * The name of the setting
     */
    public static final String NAME = "StampOrientationAngle";

    protected CommonStampOrientationAngle(int numericValue) {
        super(numericValue);
        // The super constructor always runs first, so the range is checked afterwards. Both ends
        // are inclusive, so 0 and 360 are both accepted.
        if (numericValue < 0 || numericValue > 360) {
            throw new IllegalArgumentException("Stamp rotation angle must be >= 0 and <= 360");
        }
    }

    public String getName() {
        return NAME;
    }

    @Override
    protected CommonStampOrientationAngle getSettingForNumericValue(int numericValue) {
        // New values go through the same constructor check, so 361 or -1 throws
        // IllegalArgumentException here too.
        return new CommonStampOrientationAngle(numericValue);
    }

}
