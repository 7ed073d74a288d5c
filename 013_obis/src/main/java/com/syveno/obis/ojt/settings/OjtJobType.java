package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

/**
 * The OJT JobType.
 */


public enum OjtJobType implements OjtSetting {

    /** The automatic. */
    automatic,
    
    /** The interactive. */
    interactive;
    
 /** The Constant COMMAND. */
    public static final String COMMAND = "JobType";
    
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
		// The constant's name is written as is, so renaming automatic or interactive changes the
		// argument text.
		return new String[] { toString() };
	}
	
}
