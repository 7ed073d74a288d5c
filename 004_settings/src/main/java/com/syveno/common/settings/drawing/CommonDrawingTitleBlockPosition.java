/*
 * Enum setting naming where the title block sits: absent, one of four corners, or automatic. Each
 * constant is its own value and is written as its constant name, which getSetting(String) and
 * parseValueAsString turn back into the constant via valueOf.
 */
package com.syveno.common.settings.drawing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Position of the title block on the drawing.
 *
 * parameter value =
 * NoTitleBlock
 * TopLeftOfDrawing
 * TopRightOfDrawing
 * BottomLeftOfDrawing
 * BottomRightOfDrawing
 * Automatic
 */
public enum CommonDrawingTitleBlockPosition implements CommonConstantSetting<CommonDrawingTitleBlockPosition> {

	NoTitleBlock,
	TopLeftOfDrawing,
	TopRightOfDrawing,
	BottomLeftOfDrawing,
	BottomRightOfDrawing,
	Automatic;

	public static final String NAME = "DrawingTitleBlockPosition";
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonDrawingTitleBlockPosition getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonDrawingTitleBlockPosition getSetting(CommonDrawingTitleBlockPosition newValue)
			throws IllegalArgumentException {
		// The receiver is ignored and the argument is returned as it is, so getSetting(Automatic)
		// called on any constant gives Automatic.
		return newValue;
	}

	@Override
	public CommonDrawingTitleBlockPosition getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
    public static final CommonDrawingTitleBlockPosition parseValueAsString(String valueAsString) {
    	return valueOf(valueAsString);
    }
}
