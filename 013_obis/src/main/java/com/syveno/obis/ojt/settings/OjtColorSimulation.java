/*
 * Writes the ColorSimulation command using the constant's name, such as "TCS400".
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public enum OjtColorSimulation implements OjtSetting {
	
	none, TCS400, simulation1;

	public final static String COMMAND = "ColorSimulation";
	
	@Override
	public String getCommand() {
		return COMMAND;
	}
	
	@Override
	public String[] getArgumentLines(OjtVersion version) {
		return new String[] {this.toString()};
	}

}
