package com.syveno.obis.ojt.settings;

/**
 * The OJT PlotterType.
 */


public enum OjtPlotterType implements OjtSubSetting {
    
    /** The HP-DJ650C plotter. */
    HPDJ650C,
    
    /** The HP-DJ750C plotter. */
    HPDJ750C,
    
    /** The DesignJet plotter. */
    DesignJet;
	
	/** The Constant COMMAND. */
    public static final String COMMAND = "plottertype";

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
		String valueAsString;
		switch(this) {
		// The HP model names contain a hyphen that a Java identifier cannot hold, so they are
		// mapped. DesignJet is written by its own name.
		case HPDJ650C:
			valueAsString = "HP-DJ650C";
			break;
		case HPDJ750C:
			valueAsString = "HP-DJ750C";
			break;
		default:
			valueAsString = toString();
			break;
		}
		return valueAsString;
	}
	

}
