package com.syveno.common.settings.layout;

import com.syveno.common.api.settings.CommonNumericSetting;

/**
 * Defines the original page length.
 */
public class CommonLayoutOriginalPageLength extends CommonNumericSetting<CommonLayoutOriginalPageLength> {

    public static final String NAME = "LayoutOriginalPageLength";

    /**
     * Returns the page length setting for a value.
     * @param lengthValue - the page length.
     * @return the page length.
     */
    public static final CommonLayoutOriginalPageLength length(int lengthValue){
        // No bounds check here, so zero or negative lengths are accepted.
        return new CommonLayoutOriginalPageLength(lengthValue);
    }
    
    private CommonLayoutOriginalPageLength(int lengthValue) {
        super(lengthValue);
    }

    public String getName() {
        return NAME;
    }

    @Override
    protected CommonLayoutOriginalPageLength getSettingForNumericValue(int lengthValue) {
        // Always returns a new instance; this one keeps its own value.
        return new CommonLayoutOriginalPageLength(lengthValue);
    }

}
