/*
 * Resource-backed setting that wraps a color-profile identifier string; the constructor is
 * private, so instances come only from fromIdentifier or the base-class hook.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonResourceSetting;

public final class CommonRenderingPredefinedColorProfile extends CommonResourceSetting<CommonRenderingPredefinedColorProfile> {

	public static final String NAME = "RenderingPredefinedColorProfile";

	private CommonRenderingPredefinedColorProfile(final String colorFeelId) {
		super(colorFeelId);
	}

	public String getName() {
		return NAME;
	}

	@Override
	protected CommonRenderingPredefinedColorProfile getSettingForResourceIdentifier(final String resourceIdentifier) {
		return new CommonRenderingPredefinedColorProfile(resourceIdentifier);
	}

	public static final CommonRenderingPredefinedColorProfile fromIdentifier(final String identifier) {
		return new CommonRenderingPredefinedColorProfile(identifier);
	}
}
