/*
 * Writes the ColorRenderingIntent command using the intent constant's name, such as
 * "relcolorimetric".
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public enum OjtColorRenderingIntent implements OjtSetting {
	
	perceptual, saturation, abscolorimetric, relcolorimetric;

	public final static String COMMAND = "ColorRenderingIntent";
	
	@Override
	public String getCommand() {
		return COMMAND;
	}
	
	@Override
	public String[] getArgumentLines(OjtVersion version) {
		return new String[] {this.toString()};
	}

}
