package com.syveno.common.settings.layout;

import com.syveno.common.api.settings.CommonNumericSetting;

/**
 * Defines a scale factor.
 */
public class CommonLayoutScaleFactor extends CommonNumericSetting<CommonLayoutScaleFactor> {

    public static final String NAME = "LayoutScaleFactor";

    protected CommonLayoutScaleFactor(int scaleFactor) {
        super(scaleFactor);
    }

    public String getName() {
        return NAME;
    }

    @Override
    protected CommonLayoutScaleFactor getSettingForNumericValue(int numericValue) {
        // Builds a new instance for numericValue; this one keeps its value.
        return new CommonLayoutScaleFactor(numericValue);
    }

    /**
     * Returns the scale factor setting for a value.
     *
     * @param scaleFactor - the scale factor (must be > 0).
     * @return the scale factor.
     * @throws IllegalArgumentException - if the scaleFactor is ≤ 0.
     */
    public static final CommonLayoutScaleFactor scale(int scaleFactor) {
        // For an int, < 1 is the same as ≤ 0: 0 and -3 throw, 1 passes.
        if (scaleFactor < 1) {
            throw new IllegalArgumentException("scaleFactor must be > 0");
        }
        return new CommonLayoutScaleFactor(scaleFactor);
    }

}
