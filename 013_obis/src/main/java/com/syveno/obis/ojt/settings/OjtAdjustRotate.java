/*
 * Maps each rotation mode to its one-line AdjustRotate argument.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public enum OjtAdjustRotate implements OjtSetting {
	
	Off,									// Vertical Rotation is disabled
	MediaSaving,							// Vertical Rotation with mediasaving
	MediaSavingExtra180,					// MediaSaving with 180 degree rotation
	Automatic;								// Vertical Rotation automatic
 
	public final static String COMMAND = "AdjustRotate"; 
	 
	@Override
	public String getCommand() {
		return COMMAND;
	}

	
	@Override
	public String[] getArgumentLines(OjtVersion version){
		String argument;
		
		// MediaSavingExtra180 is written as the two words "mediasaving extra180". Off falls to the
		// default branch, so any value not matched by a case also writes "off".
		switch (this) {
			case MediaSaving: argument = "mediasaving"; break;
			case MediaSavingExtra180: argument = "mediasaving extra180"; break;
			case Automatic: argument = "auto"; break;
			default: argument = "off";
		}
		return new String[] {argument};
	}
	
}
