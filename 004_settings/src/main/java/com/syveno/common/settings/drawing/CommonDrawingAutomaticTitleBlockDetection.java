/*
 * Setting whose only allowed value is MatchStandardCAD, stored as the enum constant itself. The
 * constant's name is the text form: getValueAsString writes it, and getSetting(String) or
 * parseValueAsString read it back through valueOf, so any other text fails.
 */
package com.syveno.common.settings.drawing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * parameter value =
 * MatchStandardCAD
 */
public enum CommonDrawingAutomaticTitleBlockDetection implements CommonConstantSetting<CommonDrawingAutomaticTitleBlockDetection> {

	MatchStandardCAD;

	public static final String NAME = "DrawingAutomaticTitleBlockDetection";
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonDrawingAutomaticTitleBlockDetection getValue() {
		return this;
	}

	@Override
	public CommonDrawingAutomaticTitleBlockDetection getSetting(CommonDrawingAutomaticTitleBlockDetection newValue)
			throws IllegalArgumentException {

		return newValue;
	}
	
	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonDrawingAutomaticTitleBlockDetection getSetting(String valueAsString) throws IllegalArgumentException {
		// valueOf matches the exact, case-sensitive constant name, so "matchstandardcad" throws
		// IllegalArgumentException and null throws NullPointerException.
		return valueOf(valueAsString);
	}
	
    public static final CommonDrawingAutomaticTitleBlockDetection parseValueAsString(String valueAsString) {
    	return valueOf(valueAsString);
    }
}
