/*
 * Writes the Copies command with the copy count in decimal as its only argument.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

// Copies setting:  Copies <number>

public class OjtCopies implements OjtSetting {
    
    public static final String COMMAND = "Copies";
    
    // Properties
    private int copyCount;
    
    // Protected constructor.

    protected OjtCopies(int copyCount) {
    	this.copyCount = copyCount;	
	}

////////////////////////////////////////////////

	@Override
	public String getCommand() {
		return COMMAND;
	}

////////////////////////////////////////////////

	@Override
	public String[] getArgumentLines(OjtVersion version) {
        // The count is not checked, so zero or negative values are written exactly as given.
        String valueAsString = Integer.toString(this.copyCount);
        
        return new String[] { valueAsString };
	}

////////////////////////////////////////////////

    public final static OjtCopies numberOfCopies(int copies){
        return new OjtCopies(copies);
     }
  
}
