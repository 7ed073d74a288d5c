/*
 * Singleton that builds black-and-white quality icon keys. Unlike the other generators, the key
 * comes from the print content value rather than the print quality, so a content value V gives the
 * key "quality.bw." followed by V.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.quality;

import com.syveno.publisher.client.data.template.RenderingProfile;

/**
 * BW Quality Image Key Generator Class
 */
class BWQualityIconKeyGenerator extends QualityIconKeyGenerator {

	private final String ICON_BW_PREFIX = "quality.bw.";
	
	private BWQualityIconKeyGenerator() {
	}
	
	private static BWQualityIconKeyGenerator INSTANCE = new BWQualityIconKeyGenerator();
	
	public static BWQualityIconKeyGenerator getInstance() {
		return INSTANCE;
	}

	@Override
	String getIconKey(RenderingProfile.PrintModeProfile printModeProfile) {
		return ICON_BW_PREFIX + printModeProfile.getPrintContent().getValue();
	}

	@Override
	String getIconsPrefix() {
		return ICON_BW_PREFIX;
	}

}
