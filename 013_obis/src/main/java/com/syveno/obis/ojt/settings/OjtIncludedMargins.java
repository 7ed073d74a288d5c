/*
 * Writes the IncludedMargins command as a single margin value in millimetres. Instances come from
 * includedMargins, and the value is passed through without range checks.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public class OjtIncludedMargins implements OjtSetting {

    public static final String COMMAND = "IncludedMargins"; 
    public static final float DEFAULT_MM_HARDWARE_MARGIN = 5f;
    
    // Properties
    private float includedMarginsValue;
    
    // Protected constructor.

    
    protected OjtIncludedMargins(float IncludedMarginsValue) {
        this.includedMarginsValue = IncludedMarginsValue;    
    }

////////////////////////////////////////////////

	@Override
	public String[] getArgumentLines(OjtVersion version) 
	{
		StringBuilder argument = new StringBuilder();
		// StringBuilder.append(float) formats like Float.toString, so includedMargins(5f) gives
		// "5.0 mm" and includedMargins(2.5f) gives "2.5 mm".
		argument.append(this.includedMarginsValue).append(" mm");
		return new String[] {argument.toString()};
	}

////////////////////////////////////////////////

	@Override
	public String getCommand() 
	{
		return COMMAND;
	}
	
////////////////////////////////////////////////

	public final static OjtIncludedMargins includedMargins (float includedMarginsValue) 
	{
		return new OjtIncludedMargins (includedMarginsValue);
	}

////////////////////////////////////////////////
	
}
