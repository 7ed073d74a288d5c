package com.syveno.common.settings.stamp;

import com.syveno.common.api.settings.CommonSizeSetting;

/**
 * Size setting to define the horizontal shift of a stamp
 *
 */
public class CommonStampHorizontalShift extends CommonSizeSetting<CommonStampHorizontalShift> {

    /**
     * The name of the setting
     */
    public static final String NAME = "StampHorizontalShift";

    /**
     * Creates an instance of {@link CommonStampHorizontalShift}.
     *
     * @param value
     *            the value of the underlying size setting.
     * @return the instance of the {@link CommonStampHorizontalShift} class.
     */
    public static CommonStampHorizontalShift create(int value) {
        return new CommonStampHorizontalShift(value);
    }

    /**
     * This class adds no range check, so negative shifts pass through unchanged. Any limit comes
     * from CommonSizeSetting.
     */
    protected CommonStampHorizontalShift(int value) {
        super(value);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected CommonStampHorizontalShift getSettingForSizeValue(int sizeValue) {
        // Builds a new instance and leaves this one unchanged. The new value gets no extra check
        // here.
        return new CommonStampHorizontalShift(sizeValue);
    }

}
