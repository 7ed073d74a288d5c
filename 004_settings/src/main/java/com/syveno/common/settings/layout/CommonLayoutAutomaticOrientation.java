package com.syveno.common.settings.layout;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Values round-trip through the constant name returned by getValueAsString, so renaming a constant
 * breaks stored strings.
 */
public enum CommonLayoutAutomaticOrientation implements CommonConstantSetting<CommonLayoutAutomaticOrientation> {

	Automatic,
	TopOfImageOnMediaLongEdge,
	TopOfImageOnMediaShortEdge,
	ShortEdgeOfImageOnLeadingEdge,
	LongEdgeOfImageOnLeadingEdge;

	public static final String NAME = "LayoutAutomaticOrientation";

	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonLayoutAutomaticOrientation getValue(){
		return this;
	}
	
	@Override
	public String getValueAsString() {
		return toString();
	}
	
	@Override
	public CommonLayoutAutomaticOrientation getSetting(CommonLayoutAutomaticOrientation newValue) throws IllegalArgumentException {
		// Returns the argument unchanged, null included; this constant plays no part.
		return newValue;
	}

	@Override
	public CommonLayoutAutomaticOrientation getSetting(String newValueAsString) throws IllegalArgumentException {
		// Exact, case-sensitive name only; unknown text throws IllegalArgumentException, null
		// throws NullPointerException.
		return CommonLayoutAutomaticOrientation.valueOf(newValueAsString);
	}
	
	/**
	 * Returns the value as a <code>CommonLayoutAutomaticOrientation</code> enum for a 
	 * <code>String</code> value.
	 * @param valueAsString - the value as a <code>String</code> value.
	 * @return the value as a <code>CommonLayoutAutomaticOrientation</code> enum.
	 */
	public static final CommonLayoutAutomaticOrientation parseValueAsString(String valueAsString) {
		return CommonLayoutAutomaticOrientation.valueOf(valueAsString);
	}
}
