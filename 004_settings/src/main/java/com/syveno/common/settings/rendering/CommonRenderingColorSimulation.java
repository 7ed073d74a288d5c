/*
 * Rendering setting with three color-simulation choices, None among them; each constant is its own
 * value and round-trips through its constant name.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingColorSimulation implements CommonConstantSetting<CommonRenderingColorSimulation> {

	None,

	TCS400,

	Simulation1;

	public static final String NAME = "RenderingColorSimulation";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public CommonRenderingColorSimulation getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonRenderingColorSimulation getSetting(CommonRenderingColorSimulation newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonRenderingColorSimulation getSetting(final String newValueAsString) throws IllegalArgumentException {
		// Lookup is exact and case-sensitive: "TCS400" gives TCS400, while "tcs400" throws
		// IllegalArgumentException and null throws NullPointerException.
		return valueOf(newValueAsString);
	}

	public static final CommonRenderingColorSimulation parseValueAsString(final String valueAsString) {
		return valueOf(valueAsString);
	}
}
