package com.syveno.obis.ojt.settings;

///////////////////////////////////////////////
// AccountId <string>
//
// The string may be arbitrary and is not validated here.
///////////////////////////////////////////////
public class OjtAccountId extends OjtStringSetting {
	
	public final static String COMMAND = "AccountId";
	
	@Override
	public String getCommand() {
		return COMMAND;
	}

	/**
	 * Argument output is left to OjtStringSetting. This class supplies only the command name.
	 */
	protected OjtAccountId(String accountId) {
		super(accountId);
	}

	/**
	 * Creates a command for "AccountId" setting
	 */
	public static OjtAccountId create(String accountId){
		return new OjtAccountId(accountId);
	}
}
