package com.syveno.common.settings.drawing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * This printing option can be controlled to make the drawing portrait or landscape to match the standard of that region.
 *
 * parameter value =
 * MakePortrait
 * MakeLandscape
 * MatchStandardCAD
 */
public enum CommonDrawingAutomaticOrientation implements CommonConstantSetting<CommonDrawingAutomaticOrientation> {

	/**
	 * The constant names are the string values: getValueAsString returns them and
	 * getSetting(String) accepts exactly them, case-sensitively, so renaming one changes which
	 * input is accepted.
	 */
	MakePortrait,
	MakeLandscape,
	MatchStandardCAD;

	public static final String NAME = "DrawingAutomaticOrientation";
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonDrawingAutomaticOrientation getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonDrawingAutomaticOrientation getSetting(CommonDrawingAutomaticOrientation newValue) throws IllegalArgumentException {
		return newValue;
	}

	/**
	 * The receiver is ignored here; unknown text throws IllegalArgumentException and null throws
	 * NullPointerException.
	 */
	@Override
	public CommonDrawingAutomaticOrientation getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
    public static final CommonDrawingAutomaticOrientation parseValueAsString(String valueAsString) {
    	return valueOf(valueAsString);
    }
}
