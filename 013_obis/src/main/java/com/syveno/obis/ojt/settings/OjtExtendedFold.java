/*
 * Writes the Fold command from any caller-supplied list of sub-settings, joined by
 * OjtCombinedSetting. It uses the same command word as OjtFold.
 */
package com.syveno.obis.ojt.settings;

public class OjtExtendedFold extends OjtCombinedSetting {
    
    public static final String COMMAND = "Fold";
    
	protected OjtExtendedFold(OjtSubSetting[] subSettings) 
	{
		super(subSettings);
	}
	
////////////////////////////////////////////////

	@Override
	public String getCommand() 
	{
		return COMMAND;
	}
	
////////////////////////////////////////////////

	public static OjtExtendedFold create(OjtSubSetting[] subSettings) 
	{
		return new OjtExtendedFold(subSettings);
	}
}
