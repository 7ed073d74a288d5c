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
		String valueAsString = toString();
		return valueAsString;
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
		CommonLayoutMirroring value = CommonLayoutMirroring.valueOf(newValueAsString);
		return value;
	}

	/**
	 * Returns the value as a <code>CommonLayoutMirroring</code> enum for a 
	 * <code>String</code> value.
	 * @param valueAsString - the value as a <code>String</code> value.
	 * @return the value as a <code>CommonLayoutMirroring</code> enum.
	 */
	public static final CommonLayoutMirroring parseValueAsString(String valueAsString) {
		CommonLayoutMirroring setting = CommonLayoutMirroring.valueOf(valueAsString);
		return setting;
	}
}
