/*
 * Writes the AdjustZoom command with the constant's name as its single argument.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public enum OjtAdjustZoom implements OjtSetting {

	// Values
	off,
	tofit,
	noclip;
 	
	// Static members
	public final static String COMMAND = "AdjustZoom";

	@Override
	public String getCommand() {
		return COMMAND;
	}
	 
	@Override
	public String[] getArgumentLines(OjtVersion version) {
		// The enum does not override toString, so the argument is exactly the constant's name,
		// such as "tofit".
		return new String[] { this.toString() };
	}

}
