/*
 * Writes the Calcomp command through OjtCombinedSetting.
 */
package com.syveno.obis.ojt.settings;

public class OjtCalcomp extends OjtCombinedSetting {

	public final static String COMMAND = "Calcomp";
	
	protected OjtCalcomp(OjtSubSetting[] subSettings) {
		super(subSettings);
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}

	/**
	 * The sub-settings are written in this order: merge color, step size, checksum.
	 */
	public final static OjtCalcomp fromParameters(OjtMergeColor mergeColor, OjtStepSize stepSize, OjtChecksum checksum) {
		return new OjtCalcomp(new OjtSubSetting[] {mergeColor, stepSize, checksum});
	}
	
}
