/*
 * Enum setting for the stamp font style; each constant is both the setting and its value, under
 * the shared NAME. The text form is the constant name, so getValueAsString output parses back
 * through valueOf.
 */
package com.syveno.common.settings.stamp;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Setting for the font style of the stamp text
 */
public enum CommonStampFontStyle implements CommonConstantSetting<CommonStampFontStyle> {

    Regular, Italic, Bold, BoldItalic;

    /**
     * The name of the setting
     */
    public static final String NAME = "StampFontStyle";

    @Override
    public CommonStampFontStyle getSetting(CommonStampFontStyle newValue) throws IllegalArgumentException {
        // Returns the given constant unchanged; the receiver plays no part.
        return newValue;
    }

    @Override
    public CommonStampFontStyle getSetting(String valueAsString) throws IllegalArgumentException {
        return valueOf(valueAsString);
    }

    @Override
    public CommonStampFontStyle getValue() {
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
