/*
 * Singleton that builds icon keys for the IPF family from the print quality. The key is
 * "quality.ipf." followed by the string form of the quality value, and that prefix is also
 * returned as the icon prefix.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.quality;

import com.syveno.publisher.client.data.template.RenderingProfile;

/**
 * IPF Quality Image Key Generator Class
 */
class IPFQualityIconKeyGenerator extends QualityIconKeyGenerator {

	private final String ICON_IPF_PREFIX = "quality.ipf.";

	private IPFQualityIconKeyGenerator() {
	}
	
	private static IPFQualityIconKeyGenerator INSTANCE = new IPFQualityIconKeyGenerator();
	
	public static IPFQualityIconKeyGenerator getInstance() {
		return INSTANCE;
	}

	@Override
	String getIconKey(RenderingProfile.PrintModeProfile printModeProfile) {
		return ICON_IPF_PREFIX+ printModeProfile.getPrintQuality().getValue().toString();
	}

	@Override
	String getIconsPrefix() {
		return ICON_IPF_PREFIX;
	}
	
}
