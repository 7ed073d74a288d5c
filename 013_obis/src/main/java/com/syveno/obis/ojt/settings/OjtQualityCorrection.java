package com.syveno.obis.ojt.settings;

/**
 * The OJT QualityCorrection.
 */


public class OjtQualityCorrection extends OjtCombinedSetting {

    /** The Constant COMMAND. */
    public static final String COMMAND = "QualityCorrection";

	protected OjtQualityCorrection(OjtSubSetting[] subSettings) {
		super(subSettings);
	}


    /* (non-Javadoc)
     * @see com.syveno.obis.ojt.settings.OjtSetting#getCommand()
     */
    @Override
	public String getCommand() {
		return COMMAND;
	}
    
    /**
     * Creates the quality correction setting.
     *
     * @param subSettings the sub settings
     * @return the ojt quality correction
     */
    public static OjtQualityCorrection create(OjtSubSetting[] subSettings) {
    	// The array goes straight to OjtCombinedSetting, with no null or empty check here.
    	// Sub-settings include OjtLeadingEdge, OjtMergeColor and OjtPlotterType.
    	return new OjtQualityCorrection(subSettings);
    }
}
