/*
 * A sub-setting written as "checksum on" or "checksum off".
 */
package com.syveno.obis.ojt.settings;

public enum OjtChecksum implements OjtSubSetting {
	
	on, off;
	
	public static final String COMMAND = "checksum";

	@Override
	public String getCommand() {
		return COMMAND;
	}

	@Override
	public String getArgument() {
		return this.toString();
	}

}
