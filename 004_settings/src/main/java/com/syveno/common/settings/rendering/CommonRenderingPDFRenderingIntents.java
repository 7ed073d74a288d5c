/*
 * Two-state rendering setting, Enabled or Disabled, whose constants are their own values and whose
 * text form is the constant name.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingPDFRenderingIntents implements CommonConstantSetting<CommonRenderingPDFRenderingIntents> {

	Enabled,

	Disabled;

	/**
	 * Key returned by getName for every constant, spelled independently of the type name.
	 */
	public static final String RENDERING_PDF_XOUTPUT_INTENTS = "RenderingPdfXOutputIntents";

	@Override
	public String getName() {
		return RENDERING_PDF_XOUTPUT_INTENTS;
	}

	@Override
	public CommonRenderingPDFRenderingIntents getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonRenderingPDFRenderingIntents getSetting(CommonRenderingPDFRenderingIntents newValue) throws IllegalArgumentException {
		return newValue;
	}

	@Override
	public CommonRenderingPDFRenderingIntents getSetting(final String valueAsString) throws IllegalArgumentException {
		// Exact-name lookup: any text other than "Enabled" or "Disabled" throws
		// IllegalArgumentException.
		return CommonRenderingPDFRenderingIntents.valueOf(valueAsString);
	}

}
