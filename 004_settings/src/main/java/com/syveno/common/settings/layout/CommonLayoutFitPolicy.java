package com.syveno.common.settings.layout;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Values are persisted by constant name, so renaming one breaks strings written earlier.
 */
public enum CommonLayoutFitPolicy implements CommonConstantSetting<CommonLayoutFitPolicy> {

	CropToFit,
	ReduceToFit,
	ScaleToFit;

	public static final String NAME = "LayoutFitPolicy";

	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public CommonLayoutFitPolicy getValue(){
		return this;
	}
	
	@Override
	public String getValueAsString() {
		return toString();
	}
	
	@Override
	public CommonLayoutFitPolicy getSetting(CommonLayoutFitPolicy newValue) throws IllegalArgumentException {
		// Passes newValue through unchanged.
		return newValue;
	}

	@Override
	public CommonLayoutFitPolicy getSetting(String newValueAsString) throws IllegalArgumentException {
		// Accepts only CropToFit, ReduceToFit or ScaleToFit exactly; anything else throws
		// IllegalArgumentException, null throws NullPointerException.
		return CommonLayoutFitPolicy.valueOf(newValueAsString);
	}

	/**
	 * Returns the value as a <code>CommonLayoutFitPolicy</code> enum for a 
	 * <code>String</code> value.
	 * @param valueAsString - the value as a <code>String</code> value.
	 * @return the value as a <code>CommonLayoutFitPolicy</code> enum.
	 */
	public static final CommonLayoutFitPolicy parseValueAsString(String valueAsString) {
		return CommonLayoutFitPolicy.valueOf(valueAsString);
	}
}
