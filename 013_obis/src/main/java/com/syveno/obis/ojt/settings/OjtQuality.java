package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

/**
 * The OJT Quality.
 */


public enum OjtQuality implements OjtSetting {

    /** The draft. */
    draft,
    
    /** The normal. */
    normal,
    
    /** The enhanced. */
    enhanced,
    
    /** The auto. */
    auto;
    
 /** The Constant COMMAND. */
    public static final String COMMAND = "Quality";
    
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
		// Written exactly as named. Here auto is an ordinary value, not the -1 marker used in
		// OjtMediaSize.
		return new String[] { toString() };
	}
	
}
