package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

/**
 * The OJT Mirror.
 */

public enum OjtMirror implements OjtSetting {

    /** The off. */
    off,
    
    /** The on. */
    on,
    
    /** The horizontal. */
    horizontal;
    
 /** The Constant COMMAND. */
    public static final String COMMAND = "Mirror";
    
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
		// Writes off, on or horizontal exactly as named, so the constant names are the argument
		// text.
		return new String[] { toString() };
	}
	
}
