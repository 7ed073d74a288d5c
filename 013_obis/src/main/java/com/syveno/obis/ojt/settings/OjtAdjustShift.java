/*
 * Writes the AdjustShift command as an alignment name followed by horizontal and vertical shifts
 * in millimetres. Instances come only from align, and their fields never change.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public class OjtAdjustShift implements OjtSetting {
	
	public static final String COMMAND = "AdjustShift";
	
	public static enum Alignment {
		upperleft,
		top,
		upperright,
    	left, 
    	center, 
    	right, 
    	lowerleft, 
    	bottom,
    	lowerright
	}
	
	// Static create methods
	
	public final static OjtAdjustShift align(Alignment alignment, float hShift_mm, float vShift_mm) {
		return new OjtAdjustShift(alignment, hShift_mm, vShift_mm);
	}
	
	
	// Private fields
	private final Alignment alignment;
	private final float horizontalShift;
	private final float verticalShift;
	
	// Private constructor
	private OjtAdjustShift(Alignment alignment, float hShift_mm, float vShift_mm) {
		this.alignment = alignment;
		this.horizontalShift = hShift_mm;
		this.verticalShift = vShift_mm;
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}

	@Override
	public String[] getArgumentLines(OjtVersion version) {
		// The shift values go through Float.toString, so align(center, 1.5f, -2f) gives "center
		// 1.5 -2.0 mm". The enum name is written unchanged in lower case.
		String argument = alignment.name() + " " + Float.toString(horizontalShift) + " " + Float.toString(verticalShift) + " mm";
		return new String[] {argument};
	}

}
