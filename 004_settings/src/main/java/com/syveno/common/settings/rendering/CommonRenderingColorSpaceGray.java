/*
 * Gray color-space setting with two choices, each constant serving as its own value and converted
 * to and from text by its constant name.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingColorSpaceGray implements CommonConstantSetting<CommonRenderingColorSpaceGray> {

	AdobeGray20,

	/**
	 * The lower-case first letter is part of the name, so parsing needs "sGray" exactly, and
	 * "SGray" throws IllegalArgumentException.
	 */
	sGray;

	public static final String NAME = "RenderingColorSpaceGray";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public CommonRenderingColorSpaceGray getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonRenderingColorSpaceGray getSetting(CommonRenderingColorSpaceGray newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonRenderingColorSpaceGray getSetting(final String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}

	public static final CommonRenderingColorSpaceGray parseValueAsString(final String valueAsString) {
		return valueOf(valueAsString);
	}
}
