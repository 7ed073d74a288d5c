package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

/**
 * The OJT Reinforce.
 */


public enum OjtReinforce implements OjtSetting {

    /** The off. */
    off,
    
    /** The on. */
    on;
    
 /** The Constant COMMAND. */
    private static final String COMMAND = "Reinforce";
    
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
   	// COMMAND is private, as in OjtPunch, so getCommand is the only way to read it.
   	return COMMAND;
   }
}
