package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

/**
 * The OJT Punch.
 */


public enum OjtPunch implements OjtSetting {

    /** The off. */
    off,
    
    /** The on. */
    on;
    
 /** The Constant COMMAND. */
    private static final String COMMAND = "Punch";
    
	/* (non-Javadoc)
	 * @see com.syveno.obis.ojt.settings.OjtSetting#getArgumentLines(OjtVersion)
	 */
	@Override
	public String[] getArgumentLines(OjtVersion version) {
		return new String[] { toString() };
	}
	
    /* (non-Javadoc)
     * @see com.syveno.obis.ojt.settings.OjtSetting#getCommand()
     */
    @Override
	public String getCommand() {
    	// COMMAND is private here, unlike most settings, so other code can reach it only through
    	// getCommand.
    	return COMMAND;
    }
}
