/*
 * Rendering setting with four color-intent choices, where each constant acts as its own value and
 * converts to and from its constant name.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingColorIntent implements CommonConstantSetting<CommonRenderingColorIntent> {

	Saturation,

	Perceptual,

	RelativeColorimetric,

	AbsoluteColorimetric;

	public static final String NAME = "RenderingColorIntent";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public CommonRenderingColorIntent getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonRenderingColorIntent getSetting(CommonRenderingColorIntent newValue) throws IllegalArgumentException {
		// Returns the argument as given and ignores the constant it is called on, so a null
		// argument comes back as null.
		return newValue;
	}

	@Override
	public CommonRenderingColorIntent getSetting(final String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}

	/**
	 * Static twin of getSetting(String) for callers without an instance, with the same exact-name
	 * rule and exceptions.
	 */
	public static final CommonRenderingColorIntent parseValueAsString(final String valueAsString) {
		return valueOf(valueAsString);
	}
}
