package com.syveno.common.settings.stamp;

import com.syveno.common.api.settings.CommonNumericSetting;

/**
 * Setting to set the font size of the stamp text
 *
 */
public class CommonStampFontSize extends CommonNumericSetting<CommonStampFontSize> {

    /**
     * Creates an instance of {@link CommonStampFontSize}.
     *
     * @param value
     *            the numeric value of font size setting.
     * @return the instance of the {@link CommonStampFontSize} class.
     */
    public static CommonStampFontSize create(int value) {
        return new CommonStampFontSize(value);
    }

    /**
     * The name of the setting
     */
    public static final String NAME = "StampFontSize";

    /**
     * This class adds no range check of its own; any limit comes from CommonNumericSetting.
     */
    protected CommonStampFontSize(int numericValue) {
        super(numericValue);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected CommonStampFontSize getSettingForNumericValue(int numericValue) {
        // Builds a new instance for the new value and leaves this one unchanged. No font-size
        // limit is applied here.
        return new CommonStampFontSize(numericValue);
    }

}
