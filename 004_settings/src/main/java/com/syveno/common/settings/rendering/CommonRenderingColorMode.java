/*
 * Grayscale-or-color rendering setting in which each constant is its own value, named by NAME and
 * written as its constant name.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingColorMode implements CommonConstantSetting<CommonRenderingColorMode> {

	Grayscale, Color;

	public static final String NAME = "RenderingColorMode";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public CommonRenderingColorMode getValue() {
		return this;
	}

	@Override
	public CommonRenderingColorMode getSetting(CommonRenderingColorMode newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public String getValueAsString() {
		// Enum toString is not overridden here, so this yields name(); Grayscale gives
		// "Grayscale", which parseValueAsString maps back to Grayscale.
		return toString();
	}

	@Override
	public CommonRenderingColorMode getSetting(final String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}

	public static final CommonRenderingColorMode parseValueAsString(final String valueAsString) {
		return valueOf(valueAsString);
	}
}
