package com.syveno.common.settings.stamp;

import com.syveno.common.api.settings.CommonSetting;

/**
 * Text inserted in the stamp
 */
public class CommonStampText implements CommonSetting<CommonStampText, String> {

    /**
     * Creates an instance of {@link CommonStampText}.
     *
     * @param text
     *            inserted in the stamp
     * @return the instance of the {@link CommonStampText} class.
     */
    public static CommonStampText create(String text) {
        return new CommonStampText(text);
    }

    /**
     * The name of the setting
     */
    public static final String NAME = "StampText";
    private final String value;

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public CommonStampText getSetting(String newValue) throws IllegalArgumentException {
        // The text is not checked, so empty text and null are both accepted as they are.
        return new CommonStampText(newValue);
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getValueAsString() {
        // Returns the same string as getValue, so getSetting(getValueAsString()) rebuilds equal
        // text. A null value is returned as null.
        return value;
    }

    protected CommonStampText(String value) {
        this.value = value;
    }
}
