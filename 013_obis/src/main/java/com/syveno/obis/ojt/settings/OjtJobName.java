package com.syveno.obis.ojt.settings;

/**
 * This class adds only the JobName command; the argument lines come from OjtStringSetting.
 */
public class OjtJobName extends OjtStringSetting {

	public static final String COMMAND = "JobName";

	/**
	 * Creates the <code>name</code> setting, given the name of the document.
	 * 
	 * @param jobName The name of the document.
	 * 
	 * @return The new setting.
	 */
	public static final OjtJobName name(String jobName) {
		return new OjtJobName(jobName);
	}

	protected OjtJobName(String jobName) {
		super(jobName);
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}
}
