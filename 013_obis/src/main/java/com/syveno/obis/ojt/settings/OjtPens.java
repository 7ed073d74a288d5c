package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

/**
 * The OJT Pens.
 */


public enum OjtPens implements OjtSetting {

    /** The on. */
    on,
    
    /** The off. */
    off;
    
 /** The Constant COMMAND. */
    public static final String COMMAND = "Pens";
    
    /* (non-Javadoc)
     * @see com.syveno.obis.ojt.settings.OjtSetting#getCommand()
     */
    @Override
	public String getCommand() {
    	return COMMAND;
    }
	
	/* (non-Javadoc)
	 * @see com.syveno.obis.ojt.settings.OjtSetting#getArgumentLines(OjtVersion)
	 */
	@Override
	public String[] getArgumentLines(OjtVersion version) {
		// The argument is the constant's name, so renaming on or off changes the text written
		// after Pens.
		return new String[] { toString() };
	}
	
}
