/*
 * Rendering setting that chooses among four color-profile sources, with each constant standing for
 * itself; string conversion uses the constant names through toString and valueOf.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingColorProfileSelection implements CommonConstantSetting<CommonRenderingColorProfileSelection> {

	None,

	DeviceDefaultProfile,

	PredefinedProfile,

	CustomProfile;

	public static final String NAME = "RenderingColorProfileSelection";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public CommonRenderingColorProfileSelection getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonRenderingColorProfileSelection getSetting(CommonRenderingColorProfileSelection newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonRenderingColorProfileSelection getSetting(final String newValueAsString) throws IllegalArgumentException {
		// The match must cover the whole constant name, so text such as "Custom" throws
		// IllegalArgumentException because the constant is CustomProfile.
		return valueOf(newValueAsString);
	}

	public static final CommonRenderingColorProfileSelection parseValueAsString(final String valueAsString) {
		return valueOf(valueAsString);
	}
}
