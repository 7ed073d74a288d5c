/*
 * A fold sub-setting written as "method" followed by the constant's name.
 */
package com.syveno.obis.ojt.settings;

public enum OjtFoldMethod implements OjtSubSetting {
    standard,
    ericsson,
    afnor;

///////////////////////////////////////////////////////////////////////////////

    private static final String COMMAND = "method";
    
	@Override
	public String getArgument() {
		return this.toString();
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}
	
////////////////////////////////////////////////
}
