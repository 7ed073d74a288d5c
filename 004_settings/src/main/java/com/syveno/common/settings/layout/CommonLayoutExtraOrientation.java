package com.syveno.common.settings.layout;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Stored as the constant name from getValueAsString; renaming None or UpSideDown would stop saved
 * values from parsing.
 */
public enum CommonLayoutExtraOrientation implements CommonConstantSetting<CommonLayoutExtraOrientation> {
  
    None,
    UpSideDown;
    
    public static final String NAME = "LayoutExtraOrientation";

    @Override
    public String getName() {
        return NAME;
    }
    
    @Override
    public CommonLayoutExtraOrientation getValue(){
        return this;
    }
    
    @Override
    public String getValueAsString() {
        return toString();
    }
    
    @Override
    public CommonLayoutExtraOrientation getSetting(CommonLayoutExtraOrientation newValue) throws IllegalArgumentException {
        // Returns newValue as given, null included.
        return newValue;
    }

    @Override
    public CommonLayoutExtraOrientation getSetting(String newValueAsString) throws IllegalArgumentException {
        // Parsing is case-sensitive, so "Upsidedown" throws IllegalArgumentException; null throws
        // NullPointerException.
        return CommonLayoutExtraOrientation.valueOf(newValueAsString);
    }
    
    /**
     * Returns the value as a <code>CommonLayoutExtraOrientation</code> enum for a 
     * <code>String</code> value.
     * @param valueAsString - the value as a <code>String</code> value.
     * @return the value as a <code>CommonLayoutExtraOrientation</code> enum.
     */
    public static final CommonLayoutExtraOrientation parseValueAsString(String valueAsString) {
        // Same lookup and same exceptions as getSetting(String).
        return CommonLayoutExtraOrientation.valueOf(valueAsString);
    }
}
