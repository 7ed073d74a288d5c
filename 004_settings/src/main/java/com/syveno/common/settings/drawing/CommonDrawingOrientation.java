/*
 * Enum setting for output orientation with five choices, from keeping the file's orientation to an
 * automatic choice. Each constant returns itself as its value and its name as its text, so
 * getValueAsString and getSetting(String) round-trip.
 */
package com.syveno.common.settings.drawing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * The intended orientation of the output.
 * 
 * parameter value = 
 * AsInFile
 * Rotate90Clockwise
 * Rotate90CounterClockwise
 * Rotate180
 * Automatic
 */
public enum CommonDrawingOrientation implements CommonConstantSetting<CommonDrawingOrientation> {

	AsInFile,
	Rotate90Clockwise,
	Rotate90CounterClockwise,
	Rotate180,
	Automatic;

	public static final String NAME = "DrawingOrientation";
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonDrawingOrientation getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		
		return toString();
	}

	@Override
	public CommonDrawingOrientation getSetting(String newValueAsString) {
		// Relies on valueOf, so only exact names like "Rotate180" parse; other text throws
		// IllegalArgumentException even though this override declares no throws clause.
		return valueOf(newValueAsString);
	}

	@Override
	public CommonDrawingOrientation getSetting(CommonDrawingOrientation newValue) throws IllegalArgumentException {
		return newValue;
	}
	
    public static final CommonDrawingOrientation parseValueAsString(String valueAsString) {
    	return valueOf(valueAsString);
    }
}
