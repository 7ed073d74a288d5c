package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

/**
 * JobStore specifies the disposition of the job.
 */
public class OjtJobStore implements OjtSetting {
	

	public static final String COMMAND = "JobStore";

	/**
	 * The name of the inbox the job is stored into.
	 */
	private final String boxName;

	/**
	 * 
	 * Indicates that the job is stored into an inbox with name.
	 *
	 * @param boxName - This parameter specifies the inbox name.
	 * @return the OJT job store setting
	 */
	public final static OjtJobStore inbox(String boxName) {
		return new OjtJobStore(boxName);
	}

	private OjtJobStore(String boxName) {
		this.boxName = boxName;
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}

	/**
	 * Gets the argument lines.
	 *
	 * @param version the OJT version
	 * @return the arg lines
	 */
	@Override
	public String[] getArgumentLines(OjtVersion version) {
		// Encode the box name as a string value
		String argument = OjtStringSetting.encodeStringValue(boxName);
		// The keyword boxname comes first, then the name encoded like a string setting, all on one
		// line. The name is not checked for null or empty.
		String line = "boxname " + argument;
		return new String[] { line };
	}

}
