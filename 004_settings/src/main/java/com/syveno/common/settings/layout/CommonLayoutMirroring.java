package com.syveno.common.settings.layout;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Values round-trip through the constant name, so renaming None or HorizontalFlip breaks saved
 * strings.
 */
public enum CommonLayoutMirroring implements CommonConstantSetting<CommonLayoutMirroring> {

	None,
	HorizontalFlip;

	public static final String NAME = "LayoutMirroring";

	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonLayoutMirroring getValue(){
		return this;
	}
	
	@Override
	public String getValueAsString() {
		return toString();
	}
	
	@Override
	public CommonLayoutMirroring getSetting(CommonLayoutMirroring newValue) throws IllegalArgumentException {
		// Returns newValue unchanged, null included.
		return newValue;
	}

	@Override
	public CommonLayoutMirroring getSetting(String newValueAsString) throws IllegalArgumentException {
		// Exact, case-sensitive match; other text throws IllegalArgumentException, null throws
		// NullPointerException.
		return CommonLayoutMirroring.valueOf(newValueAsString);
	}

	/**
	 * Returns the value as a <code>CommonLayoutMirroring</code> enum for a 
	 * <code>String</code> value.
	 * @param valueAsString - the value as a <code>String</code> value.
	 * @return the value as a <code>CommonLayoutMirroring</code> enum.
	 */
	public static final CommonLayoutMirroring parseValueAsString(String valueAsString) {
		return CommonLayoutMirroring.valueOf(valueAsString);
	}
}
