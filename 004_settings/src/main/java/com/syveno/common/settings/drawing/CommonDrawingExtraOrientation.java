package com.syveno.common.settings.drawing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * The printed drawing can be given an extra orientation change after the standard one provided by Orientation.
 *
 * parameter value = 
 * None
 * UpSideDown
 */
public enum CommonDrawingExtraOrientation implements CommonConstantSetting<CommonDrawingExtraOrientation> {

	/**
	 * The names are the string values, and getValueAsString and valueOf round-trip, e.g.
	 * "UpSideDown" parses to UpSideDown and back.
	 */
	None,
	UpSideDown;

	public static final String NAME = "DrawingExtraOrientation";
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonDrawingExtraOrientation getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonDrawingExtraOrientation getSetting(CommonDrawingExtraOrientation newValue) throws IllegalArgumentException {

		return newValue;
	}

	/**
	 * No throws clause is declared, but valueOf still throws IllegalArgumentException for unknown
	 * text because it is unchecked.
	 */
	@Override
	public CommonDrawingExtraOrientation getSetting(String newValueAsString) {
		return valueOf(newValueAsString);
	}
	
    public static final CommonDrawingExtraOrientation parseValueAsString(String valueAsString) {
    	return valueOf(valueAsString);
    }
}
