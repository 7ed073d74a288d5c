/*
 * Writes the Collate command as "on" or "off", using the constant's name.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public enum OjtCollate implements OjtSetting {

    on, off;

    public static final String COMMAND = "Collate";
    
    @Override
    public String getCommand() {
        return COMMAND;
    }

	@Override
	public String[] getArgumentLines(OjtVersion version) {
		return new String[] {this.toString()};
	}

}
