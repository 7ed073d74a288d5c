package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

/**
 * The OJT JobCollate.
 */


public enum OjtJobCollate implements OjtSetting {

    /** The on. */
    on,
    
    /** The off. */
    off;
    
 /** The Constant COMMAND. */
    public static final String COMMAND = "JobCollate";
    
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
		// The argument is the constant's own name, so renaming on or off changes the text written
		// after JobCollate.
		return new String[] { toString() };
	}
	
}
