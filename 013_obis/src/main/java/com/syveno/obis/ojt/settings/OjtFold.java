/*
 * Writes the simple Fold command as "on" or "off".
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public enum OjtFold implements OjtSetting {
    
    on, off;
    
    public static final String COMMAND = "Fold";
    
////////////////////////////////////////////////

	@Override
	public String getCommand() {
		return COMMAND;
	}

////////////////////////////////////////////////

	@Override
	public String[] getArgumentLines(OjtVersion version) {
		return new String[] {this.toString()};
	}
    
}
