/*
 * Writes the HPGL2 command through OjtCombinedSetting.
 */
package com.syveno.obis.ojt.settings;

public class OjtHpgl2 extends OjtCombinedSetting {

	public final static String COMMAND = "HPGL2";

	protected OjtHpgl2(OjtSubSetting[] subSettings) {
		super(subSettings);
	}

	/**
	 * The sub-settings are written in this order: SP0 end-of-plot, merge color, plotter type.
	 */
	public final static OjtHpgl2 fromParameters(OjtSp0EndOfPlot sp0EndOfPlot, OjtMergeColor mergeColor, OjtPlotterType plotterType) {
		return new OjtHpgl2(new OjtSubSetting[] {sp0EndOfPlot, mergeColor, plotterType});
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}
}
