/*
 * Toner-saving rendering setting whose constants include NotSupported beside Enabled and Disabled;
 * each constant is its own value and round-trips through its constant name.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingTonerSaving implements CommonConstantSetting<CommonRenderingTonerSaving> {

	NotSupported,

	Enabled,

	Disabled;

	public static final String NAME = "RenderingTonerSaving";

	@Override
	public CommonRenderingTonerSaving getSetting(CommonRenderingTonerSaving newValue) throws IllegalArgumentException {
		// Returns the argument rather than the receiver, so a null argument yields null.
		return newValue;
	}

	@Override
	public CommonRenderingTonerSaving getSetting(final String valueAsString) throws IllegalArgumentException {
		return CommonRenderingTonerSaving.valueOf(valueAsString);
	}

	@Override
	public CommonRenderingTonerSaving getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public String getName() {
		return NAME;
	}

}
