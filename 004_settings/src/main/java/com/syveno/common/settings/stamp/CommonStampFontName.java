/*
 * Enum setting listing the stamp fonts; each constant serves as both the setting and its own
 * value, and all share NAME. Text round-trips because getValueAsString gives the constant name
 * that valueOf parses.
 */
package com.syveno.common.settings.stamp;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Setting to select a font for the stamp text
 */
public enum CommonStampFontName implements CommonConstantSetting<CommonStampFontName> {

    Arial,Arial_WGL,Heisei_Kaku_Gothic, Hangul_Round_Gothic_Medium, Sung_Light_GB_18030,
    MsGothic, SimSun, Gulim;

    /**
     * The name of the setting
     */
    public static final String NAME = "StampFontName";

    @Override
    public CommonStampFontName getSetting(CommonStampFontName newValue) throws IllegalArgumentException {
        return newValue;
    }

    @Override
    public CommonStampFontName getSetting(String valueAsString) throws IllegalArgumentException {
        // Needs the exact, case-sensitive constant name, such as MsGothic; any other text throws
        // IllegalArgumentException.
        return valueOf(valueAsString);
    }

    @Override
    public CommonStampFontName getValue() {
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
