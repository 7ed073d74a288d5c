package com.syveno.publisher.client.ui.composition.edition.tiles.quality;

import com.syveno.publisher.client.data.template.RenderingProfile;

/**
 * Quality Image Key Generator Class
 */
abstract class QualityIconKeyGenerator {

	/**
	 * Get the icon prefix
	 * @return prefix
	 */
	abstract String getIconsPrefix();
	
	/**
	 * Get the icon key based on selected document print mode profile
	 * @param printModeProfile {@link RenderingProfile.PrintModeProfile}
	 * @return key
	 */
	abstract String getIconKey(RenderingProfile.PrintModeProfile printModeProfile);
}
