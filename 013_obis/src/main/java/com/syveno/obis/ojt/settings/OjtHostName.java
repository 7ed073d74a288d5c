/*
 * Writes the HostName command from a string through OjtStringSetting.
 */
package com.syveno.obis.ojt.settings;

public class OjtHostName extends OjtStringSetting {

    public final static String COMMAND = "HostName";

	public final static OjtHostName name(String hostname)
    {
		return new OjtHostName (hostname);
	}
	
	protected OjtHostName(String hostname) {
		super(hostname);
	}

	@Override
	public String getCommand() 
	{
		return COMMAND;
	}
}
