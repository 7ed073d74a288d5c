package com.syveno.obis.ojt.settings;

public enum OjtFoldOrientation implements OjtSubSetting {

	/*
	 *  Fold orientation
	 */
	
	auto, // initial set of images is rotated to achieve the proper output
	
	portrait; // input images are packed such that the input orientations
			  // are used regardless of the output rotation.

	private static final String COMMAND = "orientation";

	@Override
	public String getArgument() {
		// Written as "orientation auto" or "orientation portrait" in the combined line.
		return this.toString();
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}
}
