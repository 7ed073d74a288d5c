package com.syveno.obis.ojt.settings;

public class OjtOrigName extends OjtStringSetting {
	

	public static final String COMMAND = "OrigName";
	
	
	/**
	 * 
	 * Specifies the original file name of the document.
	 *
	 * @param originalFileName specifies the original name of the document.
	 * @return the OJT original name setting
	 */
	public final static OjtOrigName originalFileName(String originalFileName) {
		// No check is made here. As with OjtJobName, the argument lines come from OjtStringSetting
		// and only the command differs.
		return new OjtOrigName(originalFileName);
	}

	protected OjtOrigName(String originalFileName) {
		super(originalFileName);
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}
}
