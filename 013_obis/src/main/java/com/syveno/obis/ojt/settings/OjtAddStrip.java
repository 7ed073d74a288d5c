/*
 * Writes the AddStrip command as "<leading edge> <trailing edge>", in that order, through
 * OjtCombinedSetting.
 */
package com.syveno.obis.ojt.settings;

public class OjtAddStrip extends OjtCombinedSetting {

	public final static String COMMAND = "AddStrip";

	protected OjtAddStrip(OjtSubSetting[] subSettings) {
		super(subSettings);
	
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}

	public final static OjtAddStrip fromParameters(OjtLeadingEdge leadEdge, OjtTrailingEdge trailEdge) {
		return new OjtAddStrip(new OjtSubSetting[] {leadEdge, trailEdge});
	}
	
	
}
