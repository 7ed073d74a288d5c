/*
 * Resource-backed setting that holds a pen-set identifier string and hands it to the base class at
 * construction; the private constructor limits creation to fromIdentifier and the override below.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonResourceSetting;

public final class CommonRenderingPredefinedPenSet extends CommonResourceSetting<CommonRenderingPredefinedPenSet> {

	public static final String NAME = "RenderingPredefinedPenSet";

	private CommonRenderingPredefinedPenSet(final String penSetId) {
		super(penSetId);
	}

	public String getName() {
		return NAME;
	}

	@Override
	protected CommonRenderingPredefinedPenSet getSettingForResourceIdentifier(final String resourceIdentifier) {
		return new CommonRenderingPredefinedPenSet(resourceIdentifier);
	}

	/**
	 * Makes no check of its own and passes the identifier straight to the base-class constructor.
	 */
	public static final CommonRenderingPredefinedPenSet fromIdentifier(final String resourceIdentifier) {
		return new CommonRenderingPredefinedPenSet(resourceIdentifier);
	}
}
