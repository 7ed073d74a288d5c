/*
 * Writes the CutMethod command as "standard", "synchro" or a size in millimetres.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public class OjtCutMethod implements OjtSetting {
	
	/**
	 * These negative sentinels encode the two named modes in the same float field that holds
	 * custom sizes.
	 */
	private final static float STANDARD = -1.0f;
	private final static float SYNCHRO = -2.0f;

	public final static String COMMAND = "CutMethod";
	
	// Factory methods
	public final static OjtCutMethod cutToImageSize() {
		return new OjtCutMethod(SYNCHRO);
	}
	
	public final static OjtCutMethod cutToStandardSize() {
		return new OjtCutMethod(STANDARD);
	}
	
	public final static OjtCutMethod cutToCustomSize(float mmCutSize) {
		return new OjtCutMethod(mmCutSize);
	}
	
	// Private fields
	private final float cutSize;
	
	// Private constructor
	private OjtCutMethod(float cutSize) {
		this.cutSize = cutSize;
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}

	@Override
	public String[] getArgumentLines(OjtVersion version) {
		String line;
		
		// A custom size is compared against the sentinels first. cutToCustomSize(-1f) therefore
		// writes "standard", while cutToCustomSize(420f) writes "420.0 mm".
		if (cutSize == STANDARD) {
			line = "standard";
		} else if (cutSize == SYNCHRO) {
			line = "synchro";
		} else {
			line = String.valueOf(cutSize) + " mm";
		}

		return new String[] { line };
	}

}
