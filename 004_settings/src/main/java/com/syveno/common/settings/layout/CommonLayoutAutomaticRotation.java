package com.syveno.common.settings.layout;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * There are only two values. getValueAsString gives the constant name, which getSetting(String)
 * and parseValueAsString read back, so the names must stay stable.
 */
public enum CommonLayoutAutomaticRotation implements CommonConstantSetting<CommonLayoutAutomaticRotation> {

	RotateClockwise,
	RotateCounterClockwise;

	public static final String NAME = "LayoutAutomaticRotation";

	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonLayoutAutomaticRotation getValue(){
		return this;
	}
	
	@Override
	public String getValueAsString() {
		return toString();
	}
	
	@Override
	public CommonLayoutAutomaticRotation getSetting(CommonLayoutAutomaticRotation newValue) throws IllegalArgumentException {
		// Returns newValue unchanged, null included.
		return newValue;
	}

	@Override
	public CommonLayoutAutomaticRotation getSetting(String newValueAsString) throws IllegalArgumentException {
		// Unknown or differently cased text throws IllegalArgumentException; null throws
		// NullPointerException.
		return CommonLayoutAutomaticRotation.valueOf(newValueAsString);
	}
	
	/**
	 * Returns the value as a <code>CommonLayoutAutomaticRotation</code> enum for a 
	 * <code>String</code> value.
	 * @param valueAsString - the value as a <code>String</code> value.
	 * @return the value as a <code>CommonLayoutAutomaticRotation</code> enum.
	 */
	public static final CommonLayoutAutomaticRotation parseValueAsString(String valueAsString) {
		return CommonLayoutAutomaticRotation.valueOf(valueAsString);
	}
}
