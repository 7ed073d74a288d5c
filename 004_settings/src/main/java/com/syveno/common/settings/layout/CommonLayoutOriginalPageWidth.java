package com.syveno.common.settings.layout;

import com.syveno.common.api.settings.CommonNumericSetting;

/**
 * Defines the original page width.
 */
public class CommonLayoutOriginalPageWidth extends CommonNumericSetting<CommonLayoutOriginalPageWidth> {

    public static final String NAME = "LayoutOriginalPageWidth";

    /**
     * Returns the page width setting for a value.
     * @param widthValue - the page width.
     * @return the page width.
     */
    public static final CommonLayoutOriginalPageWidth width(int widthValue){
        // No bounds check here, so zero or negative widths are accepted.
        return new CommonLayoutOriginalPageWidth(widthValue);
    }
    
    private CommonLayoutOriginalPageWidth(int widthValue) {
        super(widthValue);
    }

    public String getName() {
        return NAME;
    }

    @Override
    protected CommonLayoutOriginalPageWidth getSettingForNumericValue(int widthValue) {
        // Always returns a new instance; this one keeps its own value.
        return new CommonLayoutOriginalPageWidth(widthValue);
    }

}
