package com.syveno.common.settings.layout;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Each value round-trips through its constant name, so renaming a constant breaks strings already
 * saved.
 */
public enum CommonLayoutAlignment implements CommonConstantSetting<CommonLayoutAlignment> {

	Center,
	TopLeftOfMedia,
	TopOfMedia,
	TopRightOfMedia,
	LeftOfMedia,
	RightOfMedia,
	BottomLeftOfMedia,
	BottomOfMedia,
	BottomRightOfMedia,

	/**
	 * Automatic and Off stand apart from the nine placements listed above.
	 */
	Automatic,
	Off;

	public static final String NAME = "LayoutAlignment";

	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonLayoutAlignment getValue(){
		return this;
	}
	
	@Override
	public String getValueAsString() {
		return toString();
	}
	
	@Override
	public CommonLayoutAlignment getSetting(CommonLayoutAlignment newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonLayoutAlignment getSetting(String newValueAsString) throws IllegalArgumentException {
		// Needs the exact, case-sensitive constant name; other text throws
		// IllegalArgumentException and null throws NullPointerException.
		return CommonLayoutAlignment.valueOf(newValueAsString);
	}

	/**
	 * Returns the value as a <code>CommonLayoutAlignment</code> enum for a 
	 * <code>String</code> value.
	 * @param valueAsString - the value as a <code>String</code> value.
	 * @return the value as a <code>CommonLayoutAlignment</code> enum.
	 */
	public static final CommonLayoutAlignment parseValueAsString(String valueAsString) {
		return CommonLayoutAlignment.valueOf(valueAsString);
	}
}
