package com.syveno.common.settings.layout;

import com.syveno.common.api.settings.CommonNumericSetting;

/**
 * Defines a vertical layout shift.
 */
public class CommonLayoutVerticalShift extends CommonNumericSetting<CommonLayoutVerticalShift> {

    public static final String NAME = "LayoutVerticalShift";
    
    /**
     * Returns the vertical shift setting for a value.
     * @param shiftValue - the vertical shift.
     * @return the vertical shift.
     */
    public static final CommonLayoutVerticalShift shift(int shiftValue){
        // No range check here: negative, zero and positive shifts are all accepted.
        return new CommonLayoutVerticalShift(shiftValue);
    }
    
    private CommonLayoutVerticalShift(int shiftValue) {
        super(shiftValue);
    }

    public String getName() {
        return NAME;
    }

    @Override
    protected CommonLayoutVerticalShift getSettingForNumericValue(int shiftValue) {
        // Builds a new instance for the given value; this one is left unchanged.
        return new CommonLayoutVerticalShift(shiftValue);
    }

}
