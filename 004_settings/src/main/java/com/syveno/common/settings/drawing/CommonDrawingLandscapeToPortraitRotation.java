/*
 * Setting that picks one of two 90-degree turn directions, identified by NAME, with each enum
 * constant serving as its own value. Text conversion goes through the constant name:
 * getValueAsString gives, say, "Rotate90Clockwise", and getSetting(String) maps that string back
 * to the same constant.
 */
package com.syveno.common.settings.drawing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * parameter value =
 * Rotate90Clockwise
 * Rotate90CounterClockwise
 */
public enum CommonDrawingLandscapeToPortraitRotation implements CommonConstantSetting<CommonDrawingLandscapeToPortraitRotation> {

	Rotate90Clockwise,
	Rotate90CounterClockwise;

	public static final String NAME = "DrawingLandscapeToPortraitRotation";
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonDrawingLandscapeToPortraitRotation getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonDrawingLandscapeToPortraitRotation getSetting(CommonDrawingLandscapeToPortraitRotation newValue)
			throws IllegalArgumentException {
		// Returns the argument rather than this, so the receiver plays no part, and a null
		// argument comes back as null.
		return newValue;
	}

	@Override
	public CommonDrawingLandscapeToPortraitRotation getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
    public static final CommonDrawingLandscapeToPortraitRotation parseValueAsString(String valueAsString) {
    	return valueOf(valueAsString);
    }
}
