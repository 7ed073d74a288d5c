/*
 * Print-quality setting with seventeen choices, among them Automatic and several graded Normal,
 * High and Draft levels; each constant is its own value.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingPrintQuality implements CommonConstantSetting<CommonRenderingPrintQuality> {

	/**
	 * Declaration order fixes ordinal() and the order of values(), which is not a ranking: Normal
	 * follows NormalLower, but Draft follows Normal.
	 */
	Automatic,

	NormalLower,

	Normal,

	Draft,

	High,

	DraftHigher,

	NormalHigher,

	HighLower,

	Ips12Fine,

	Ips12Coarse,

	Ips6Fine,

	Ips6Coarse,

	HighSpeed,

	HighSpeedPlus,

	EnhancedLower,

	Enhanced,

	HighHigher;

	public static final String NAME = "RenderingPrintQuality";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public CommonRenderingPrintQuality getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonRenderingPrintQuality getSetting(CommonRenderingPrintQuality newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonRenderingPrintQuality getSetting(final String newValueAsString) throws IllegalArgumentException {
		// Exact-name lookup, so "Ips6Fine" gives Ips6Fine and any other text throws
		// IllegalArgumentException.
		return valueOf(newValueAsString);
	}

	public static final CommonRenderingPrintQuality parseValueAsString(final String valueAsString) {
		return valueOf(valueAsString);
	}
}
