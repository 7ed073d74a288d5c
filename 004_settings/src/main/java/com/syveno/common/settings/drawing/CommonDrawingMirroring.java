/*
 * Enum setting choosing between no mirroring and a horizontal flip, where the constant is both the
 * setting and its value. Its string form is the bare constant name, which getSetting(String) and
 * parseValueAsString parse back.
 */
package com.syveno.common.settings.drawing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * This setting allows drawings to be mirrored horizontally.
 * 
 * parameter value = 
 * None
 * HorizontalFlip
 */
public enum CommonDrawingMirroring implements CommonConstantSetting<CommonDrawingMirroring> {

	None,
	HorizontalFlip;

	public static final String NAME = "DrawingMirroring";
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonDrawingMirroring getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonDrawingMirroring getSetting(CommonDrawingMirroring newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonDrawingMirroring getSetting(String newValueAsString) throws IllegalArgumentException {
		// Unknown text such as "Horizontal" makes valueOf throw IllegalArgumentException, matching
		// the declared throws clause.
		return valueOf(newValueAsString);
	}

    public static final CommonDrawingMirroring parseValueAsString(String valueAsString) {
    	return valueOf(valueAsString);
    }
}
