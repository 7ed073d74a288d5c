/*
 * Enum setting placing the stamp at one of nine spots within the image; each constant is both
 * setting and value under the shared NAME. Its text form is the constant name, which valueOf
 * parses back.
 */
package com.syveno.common.settings.stamp;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Defines the stamp position within the image
 */
public enum CommonStampPosition implements CommonConstantSetting<CommonStampPosition> {

    TopLeftOfImage, TopOfImage, TopRightOfImage, LeftOfImage, CenterOfImage, RightOfImage, BottomLeftOfImage, BottomOfImage, BottomRightOfImage;

    /**
     * The name of the setting
     */
    public static final String NAME = "StampPosition";

    @Override
    public CommonStampPosition getSetting(CommonStampPosition newValue) throws IllegalArgumentException {
        return newValue;
    }

    @Override
    public CommonStampPosition getSetting(String valueAsString) throws IllegalArgumentException {
        // Only the exact constant name parses, e.g. "CenterOfImage"; "centerofimage" throws
        // IllegalArgumentException.
        return valueOf(valueAsString);
    }

    @Override
    public CommonStampPosition getValue() {
        return this;
    }

    @Override
    public String getValueAsString() {
        return toString();
    }

    @Override
    public String getName() {
        return NAME;
    }
}
