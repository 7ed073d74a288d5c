package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Rendering-optimization setting with seven choices, ranging from content-specific ones to
 * Automatic and DeviceDefaultOptimization; each constant is its own value.
 */
public enum CommonRenderingOptimization implements CommonConstantSetting<CommonRenderingOptimization> {

	BestForLinesAndTexts,

	BestForAreasAndLines, 

	BestForPhotos,

	BestForPosters,

	BestForMixedContent,

	Automatic,

	DeviceDefaultOptimization;

	public static final String NAME = "RenderingOptimization";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public CommonRenderingOptimization getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonRenderingOptimization getSetting(CommonRenderingOptimization newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonRenderingOptimization getSetting(final String newValueAsString) throws IllegalArgumentException {
		// Both this method and parseValueAsString use valueOf, so "Automatic" returns Automatic, a
		// blank or misspelled name throws IllegalArgumentException, and null throws
		// NullPointerException.
		return valueOf(newValueAsString);
	}

	public static final CommonRenderingOptimization parseValueAsString(final String valueAsString) {
		return valueOf(valueAsString);
	}
}
