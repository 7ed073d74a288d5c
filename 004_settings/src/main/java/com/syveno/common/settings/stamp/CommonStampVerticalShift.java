package com.syveno.common.settings.stamp;

import com.syveno.common.api.settings.CommonSizeSetting;

/**
 * Size setting to define the vertical shift of a stamp
 *
 */
public class CommonStampVerticalShift extends CommonSizeSetting<CommonStampVerticalShift> {

    /**
     * The name of the setting
     */
    public static final String NAME = "StampVerticalShift";

    /**
     * Creates an instance of {@link CommonStampVerticalShift}.
     *
     * @param value
     *            the value of the underlying size setting.
     * @return the instance of the {@link CommonStampVerticalShift} class.
     */
    public static CommonStampVerticalShift create(int value) {
        return new CommonStampVerticalShift(value);
    }

    protected CommonStampVerticalShift(int value) {
        // This class adds no range check, so any int shift, negative included, is accepted here.
        super(value);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected CommonStampVerticalShift getSettingForSizeValue(int sizeValue) {
        // Builds a new instance for the new value and leaves this one unchanged. No extra check
        // applies.
        return new CommonStampVerticalShift(sizeValue);
    }

}
