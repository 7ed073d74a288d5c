package com.syveno.obis.ojt.codec;

public class OjtMerge {
	/**
	 * Does nothing, so a merge adds no blocks to a navigation.
	 */
	public void navigateFromInputToOutput(OjtNavigator navigator) {
		// A merge has no elements to navigate yet
	}
}
