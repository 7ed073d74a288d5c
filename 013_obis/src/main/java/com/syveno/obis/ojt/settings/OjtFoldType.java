package com.syveno.obis.ojt.settings;

public enum OjtFoldType implements OjtSubSetting {

	first,
	// Fold in a way that the first page coming from the media stack becomes the top
	// page of the pre-folded set.
	second;
	// Fold in a way that the second page coming from the media stack becomes the top
	// page of the pre-folded set.

/////////////////////////////////////////////////////////////////////

	private static final String COMMAND = "type";

	@Override
	public String getArgument() {
		// Written as "type first" or "type second". The order of the constants has no effect on
		// the output.
		return this.toString();
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}
}
