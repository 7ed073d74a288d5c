/*
 * Singleton that builds the default colour quality icon keys. The key is the shared "quality."
 * prefix followed by the string form of the print mode profile's quality value, and that prefix is
 * also returned as the icon prefix.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.quality;

import com.syveno.publisher.client.data.template.RenderingProfile;

/**
 * Color Quality Image Key Generator Class
 */
class ColorQualityIconKeyGenerator extends QualityIconKeyGenerator {

	private final String ICON_PREFIX = "quality.";

	private ColorQualityIconKeyGenerator() {
	}
	
	private static ColorQualityIconKeyGenerator INSTANCE = new ColorQualityIconKeyGenerator();
	
	public static ColorQualityIconKeyGenerator getInstance() {
		return INSTANCE;
	}

	@Override
	String getIconKey(RenderingProfile.PrintModeProfile printModeProfile) {
		return ICON_PREFIX + printModeProfile.getPrintQuality().getValue().toString();
	}

	@Override
	String getIconsPrefix() {
		return ICON_PREFIX;
	}

}
