/*
 * Print-target setting with nine choices from Default to Custom; each constant is its own value
 * and converts to and from its constant name.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingPrintTarget implements CommonConstantSetting<CommonRenderingPrintTarget> {

	Default,

	Poster,

	CADColor,

	CADMonochrome,

	GIS,

	Photo,

	OfficeDoc,

	ColorReproduction,

	Custom;

	public static final String NAME = "RenderingPrintTarget";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public CommonRenderingPrintTarget getValue() {
		return this;
	}

	@Override
	public CommonRenderingPrintTarget getSetting(CommonRenderingPrintTarget newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public String getValueAsString() {
		// toString is not overridden, so CADColor is written as "CADColor", the exact text that
		// getSetting(String) and parseValueAsString accept.
		return toString();
	}

	@Override
	public CommonRenderingPrintTarget getSetting(final String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}

	public static final CommonRenderingPrintTarget parseValueAsString(final String valueAsString) {
		return valueOf(valueAsString);
	}
}
