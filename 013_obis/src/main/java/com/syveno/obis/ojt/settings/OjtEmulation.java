/*
 * Writes the Emulation command using the constant's name, with mixed case kept, such as "HPGL2".
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public enum OjtEmulation implements OjtSetting {
	
	// Values
	auto, ASCII, C4, Calcomp, CALS, HPGL, HPGL2, NIRS, PostScript, TIFF, PDF, JPEG, DWF;
 	
	// Static members
	public final static String COMMAND = "Emulation";

	@Override
	public String getCommand() {
		return COMMAND;
	}
	 
	public String[] getArgumentLines(OjtVersion version) {
		return new String[] { this.toString() };
	}

}
