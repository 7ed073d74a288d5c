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

	/**
	 * The names are the exact strings produced and parsed, so "horizontalflip" is rejected.
	 */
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
		final String valueAsString = toString();
		return valueAsString;
	}

	/**
	 * Returns newValue unchanged rather than this.
	 */
	@Override
	public CommonDrawingMirroring getSetting(CommonDrawingMirroring newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonDrawingMirroring getSetting(String newValueAsString) throws IllegalArgumentException {
		CommonDrawingMirroring value = valueOf(newValueAsString);
		return value;
	}

    public static final CommonDrawingMirroring parseValueAsString(String valueAsString) {
    	CommonDrawingMirroring setting = valueOf(valueAsString);
    	return setting;
    }
}
