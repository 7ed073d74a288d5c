/*
 * Device-emulation rendering setting with None, Enabled and Disabled; each constant is its own
 * value and converts to and from its constant name.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingDeviceEmulationMode implements CommonConstantSetting<CommonRenderingDeviceEmulationMode> {

	None,

	Enabled,

	Disabled;

	/**
	 * Setting key returned by getName, spelled without the Mode suffix that the type name carries.
	 */
	public static final String NAME = "RenderingDeviceEmulation";

	@Override
	public CommonRenderingDeviceEmulationMode getSetting(CommonRenderingDeviceEmulationMode newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonRenderingDeviceEmulationMode getSetting(final String valueAsString) throws IllegalArgumentException {
		return CommonRenderingDeviceEmulationMode.valueOf(valueAsString);
	}

	@Override
	public CommonRenderingDeviceEmulationMode getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public String getName() {
		return NAME;
	}

}
