/*
 * Turns each output destination constant into the single MediaDeposit argument line, writing
 * numbered constants with a space before the digit, so belt1 becomes belt 1.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public enum OjtMediaDeposit implements OjtSetting {

	stacker1,
	stacker2,
	stacker,
	belt,
	belt1,
	belt2;

	public static final String COMMAND = "MediaDeposit";
	
	@Override
	public String getCommand() {
		return COMMAND;
	}

	@Override
	public String[] getArgumentLines(OjtVersion version) {
		String valueAsString;
		switch (this) {
		case belt:
			valueAsString = belt.name();
			break;
		case belt1:
			valueAsString = "belt 1";
			break;
		case belt2:
			valueAsString = "belt 2";
			break;
		case stacker:
			valueAsString = stacker.name();
			break;
		case stacker1:
			valueAsString = "stacker 1";
			break;
		// Only stacker2 reaches this default, because each other constant has its own case.
		default:
			valueAsString = "stacker 2";
			break;
		}
		return new String[] { valueAsString };
	}
	
}
