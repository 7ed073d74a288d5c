/*
 * Enum setting with the same two turn directions, used when going from portrait to landscape and
 * keyed by NAME. The constant is its own value, and its name is the text form written by
 * getValueAsString and read by getSetting(String) and parseValueAsString.
 */
package com.syveno.common.settings.drawing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * parameter value =
 * Rotate90Clockwise
 * Rotate90CounterClockwise
 */
public enum CommonDrawingPortraitToLandscapeRotation implements CommonConstantSetting<CommonDrawingPortraitToLandscapeRotation> {

	Rotate90Clockwise,
	Rotate90CounterClockwise;

	public static final String NAME = "DrawingPortraitToLandscapeRotation";
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonDrawingPortraitToLandscapeRotation getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonDrawingPortraitToLandscapeRotation getSetting(CommonDrawingPortraitToLandscapeRotation newValue)
			throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonDrawingPortraitToLandscapeRotation getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
    /**
     * Static counterpart of getSetting(String) that needs no instance: "Rotate90CounterClockwise"
     * yields that constant, and other strings throw IllegalArgumentException.
     */
    public static final CommonDrawingPortraitToLandscapeRotation parseValueAsString(String valueAsString) {
    	return valueOf(valueAsString);
    }
}
