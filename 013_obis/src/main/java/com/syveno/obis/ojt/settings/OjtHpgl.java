/*
 * Writes the HPGL command through OjtCombinedSetting.
 */
package com.syveno.obis.ojt.settings;

public class OjtHpgl extends OjtCombinedSetting {

	public final static String COMMAND = "HPGL";

	protected OjtHpgl(OjtSubSetting[] subSettings) {
		super(subSettings);
	}

	/**
	 * The sub-settings are written in this order: SP0 end-of-plot, then merge color.
	 */
	public final static OjtHpgl fromParameters(OjtSp0EndOfPlot sp0EndOfPlot, OjtMergeColor mergeColor) {
		return new OjtHpgl(new OjtSubSetting[] {sp0EndOfPlot, mergeColor});
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}
}
