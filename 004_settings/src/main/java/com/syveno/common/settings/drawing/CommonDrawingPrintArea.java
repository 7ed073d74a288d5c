package com.syveno.common.settings.drawing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * The area of the paper that shall be printed / plotted onto.
 * Ink is defined as the area where lines are present on the plot, cropping is the method of selecting only part of the drawing for printing.
 *
 * parameter value =
 * PageSize
 * InkedArea
 * CroppedArea
 */
public enum CommonDrawingPrintArea implements CommonConstantSetting<CommonDrawingPrintArea> {

	/**
	 * The constant names are the exact strings returned by getValueAsString and accepted by the
	 * parse methods, so renaming one changes which input is accepted.
	 */
	PageSize,
	InkedArea,
	CroppedArea;

	public static final String NAME = "DrawingPrintArea";
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonDrawingPrintArea getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonDrawingPrintArea getSetting(CommonDrawingPrintArea newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonDrawingPrintArea getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}

	/**
	 * Static parse, same as getSetting(String): "InkedArea" gives InkedArea, and "inkedarea"
	 * throws IllegalArgumentException.
	 */
	public static final CommonDrawingPrintArea parseValueAsString(String valueAsString) {
    	return valueOf(valueAsString);
    }
}
