/*
 * Singleton that builds icon keys for the CW700 family from the print quality. The key is
 * "quality.cw700." followed by the string form of the quality value, so each quality value maps to
 * its own icon.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.quality;

import com.syveno.publisher.client.data.template.RenderingProfile;

/**
 * CW700 Quality Image Key Generator Class
 */
class CW700QualityIconKeyGenerator extends QualityIconKeyGenerator {

	private final String ICON_CW700_PREFIX = "quality.cw700.";
	
	private CW700QualityIconKeyGenerator() {
	}
	
	private static CW700QualityIconKeyGenerator INSTANCE = new CW700QualityIconKeyGenerator();
	
	public static CW700QualityIconKeyGenerator getInstance() {
		return INSTANCE;
	}
	
	@Override
	String getIconKey(RenderingProfile.PrintModeProfile printModeProfile) {
		return ICON_CW700_PREFIX+ printModeProfile.getPrintQuality().getValue().toString();
	}

	@Override
	String getIconsPrefix() {
		return ICON_CW700_PREFIX;
	}

}
