/*
 * CMYK color-space setting listing twelve choices, where each constant is its own value and its
 * text form is exactly its constant name.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingColorSpaceCMYK implements CommonConstantSetting<CommonRenderingColorSpaceCMYK> {

	/**
	 * Constant names are the string form, so renaming one changes what getValueAsString writes and
	 * what parseValueAsString accepts.
	 */
	ISOCoatedV2_300,

	UncoatedFogra29,

	DeviceCMYK,

	Swop,

	EuroscaleCoated,

	EuroscaleUncoated,

	USWebUncoated,

	ISOCoatedV2,

	PSOUncoatedISO12647,

	GRACoL2006Coated1v2,

	SWOP2006Coated3v2,

	SWOP2006Coated5v2;

	public static final String NAME = "RenderingColorSpaceCMYK";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public CommonRenderingColorSpaceCMYK getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonRenderingColorSpaceCMYK getSetting(CommonRenderingColorSpaceCMYK newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonRenderingColorSpaceCMYK getSetting(final String newValueAsString) throws IllegalArgumentException {
		// Text must match a constant exactly, underscore included, as in "ISOCoatedV2_300";
		// anything else throws IllegalArgumentException.
		return valueOf(newValueAsString);
	}

	public static final CommonRenderingColorSpaceCMYK parseValueAsString(final String valueAsString) {
		return valueOf(valueAsString);
	}
}
