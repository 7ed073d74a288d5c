/*
 * Two-state rendering setting whose enum constants are their own values, so getValue returns the
 * constant itself and the text form is the constant name.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingBlackPointCompensation implements CommonConstantSetting<CommonRenderingBlackPointCompensation> {

	Enabled,

	Disabled;

	public static final String RENDERING_BLACK_POINT_COMPENSATION = "RenderingBlackPointCompensation";

	@Override
	public String getName() {
		return RENDERING_BLACK_POINT_COMPENSATION;
	}

	@Override
	public CommonRenderingBlackPointCompensation getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonRenderingBlackPointCompensation getSetting(CommonRenderingBlackPointCompensation newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonRenderingBlackPointCompensation getSetting(final String valueAsString) throws IllegalArgumentException {
		// valueOf needs the exact, case-sensitive constant name that getValueAsString produces;
		// text such as "enabled" throws IllegalArgumentException, and null throws
		// NullPointerException.
		return CommonRenderingBlackPointCompensation.valueOf(valueAsString);
	}

}
