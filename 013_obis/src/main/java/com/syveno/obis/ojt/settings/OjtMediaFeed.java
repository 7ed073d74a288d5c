/*
 * Emits the MediaFeed setting as one argument line that puts size before the constant, so larger
 * becomes size larger.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public enum OjtMediaFeed implements OjtSetting {

	/** The exact size. */
	exact,
	
	/** The larger. */
	larger;

	public static final String COMMAND = "MediaFeed";
		
	@Override
	public String getCommand() {
		return COMMAND;
	}

	@Override
	public String[] getArgumentLines(OjtVersion version) {
		String[] lines;
		switch (this) {
		case larger:
			lines = new String[] { "size larger" };
			break;
		// This default handles exact, the only other constant.
		default:
			lines = new String[] { "size exact" };
			break;		
		}
		return lines;
	}
	
}
