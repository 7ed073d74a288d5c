package com.syveno.common.settings.layout;

import com.syveno.common.api.settings.CommonNumericSetting;

/**
 * Defines a horizontal layout shift.
 */
public class CommonLayoutHorizontalShift extends CommonNumericSetting<CommonLayoutHorizontalShift> {

    public static final String NAME = "LayoutHorizontalShift";
    
    /**
     * Returns the horizontal shift setting for a value.
     * @param shiftValue - the horizontal shift.
     * @return the horizontal shift.
     */
    public static final CommonLayoutHorizontalShift shift(int shiftValue){
        // No range check here: negative, zero and positive shifts are all accepted.
        return new CommonLayoutHorizontalShift(shiftValue);
    }
    
    private CommonLayoutHorizontalShift(int shiftValue) {
        super(shiftValue);
    }

    public String getName() {
        return NAME;
    }

    @Override
    protected CommonLayoutHorizontalShift getSettingForNumericValue(int shiftValue) {
        // Builds a fresh instance for the given value rather than changing this one.
        return new CommonLayoutHorizontalShift(shiftValue);
    }

}
