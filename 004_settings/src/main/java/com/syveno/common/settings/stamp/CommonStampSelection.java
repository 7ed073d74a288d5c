/*
 * Enum setting selecting which kind of stamp is applied; each constant is both setting and value
 * under the shared NAME. Its text form is the constant name, parsed back with valueOf.
 */
package com.syveno.common.settings.stamp;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Selects which kind of stamp is applied
 */
public enum CommonStampSelection implements CommonConstantSetting<CommonStampSelection> {

    NoStamp, CustomStamp, SpecifiedStamp, PredefinedStampProfile;

    /**
     * The name of the setting
     */
    public static final String NAME = "StampSelection";

    @Override
    public CommonStampSelection getSetting(CommonStampSelection newValue) throws IllegalArgumentException {
        // Returns the argument itself, ignoring the receiver, so a null argument yields null.
        return newValue;
    }

    @Override
    public CommonStampSelection getSetting(String valueAsString) throws IllegalArgumentException {
        return valueOf(valueAsString);
    }

    @Override
    public CommonStampSelection getValue() {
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
