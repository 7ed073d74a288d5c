/*
 * RGB color-space setting with three choices, where each constant is its own value, named by NAME,
 * and its string form is its constant name.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingColorSpaceRGB implements CommonConstantSetting<CommonRenderingColorSpaceRGB> {

	/**
	 * This name is all capitals, so parsing accepts "SRGB" only and "sRGB" throws
	 * IllegalArgumentException.
	 */
	SRGB,

	AdobeRGB,

	DeviceRGB;

	public static final String NAME = "RenderingColorSpaceRGB";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public CommonRenderingColorSpaceRGB getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonRenderingColorSpaceRGB getSetting(CommonRenderingColorSpaceRGB newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonRenderingColorSpaceRGB getSetting(final String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}

	public static final CommonRenderingColorSpaceRGB parseValueAsString(final String valueAsString) {
		return valueOf(valueAsString);
	}
}
