package com.syveno.common.settings.layout;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Four fixed orientations plus Automatic; values are stored by constant name, so renaming one
 * breaks strings already saved.
 */
public enum CommonLayoutOrientation implements CommonConstantSetting<CommonLayoutOrientation> {

	TopOfImageOnTopOfMedia,
	TopOfImageOnLeftOfMedia,
	TopOfImageOnBottomOfMedia,
	TopOfImageOnRightOfMedia,
	Automatic;

	public static final String NAME = "LayoutOrientation";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public CommonLayoutOrientation getValue(){
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonLayoutOrientation getSetting(CommonLayoutOrientation newValue) throws IllegalArgumentException {
		// Returns newValue unchanged; this constant is not consulted.
		return newValue;
	}

	@Override
	public CommonLayoutOrientation getSetting(String newValueAsString) throws IllegalArgumentException {
		// Exact, case-sensitive constant name only; other text throws IllegalArgumentException,
		// null throws NullPointerException.
		return CommonLayoutOrientation.valueOf(newValueAsString);
	}

	/**
	 * Returns the value as a <code>CommonLayoutOrientation</code> enum for a 
	 * <code>String</code> value.
	 * @param valueAsString - the value as a <code>String</code> value.
	 * @return the value as a <code>CommonLayoutOrientation</code> enum.
	 */
	public static final CommonLayoutOrientation parseValueAsString(String valueAsString) {
		return CommonLayoutOrientation.valueOf(valueAsString);
	}
}
