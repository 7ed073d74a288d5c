package com.syveno.obis.ojt.settings;

/**
 * The OJT MergeColor.
 */

public enum OjtMergeColor implements OjtSubSetting {

    /** The on. */
    on,

    /** The off. */
    off;

 /** The Constant COMMAND. */
    public static final String COMMAND = "merge";

    /* (non-Javadoc)
     * @see com.syveno.obis.ojt.settings.OjtSubSetting#getCommand()
     */
    @Override
	public String getCommand() {
    	return COMMAND;
    }

	/* (non-Javadoc)
	 * @see com.syveno.obis.ojt.settings.OjtSubSetting#getArgument()
	 */
	@Override
	public String getArgument() {
		// The argument is the constant's name, on or off, written after the merge keyword.
		return toString();
	}

}
