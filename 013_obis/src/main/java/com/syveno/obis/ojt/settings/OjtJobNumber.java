/*
 * Builds the JobNumber setting, whose single argument line is a UUID's text form; instances come
 * only from fromUuid because the constructor is private.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

import java.util.UUID;

public class OjtJobNumber implements OjtSetting {


	public static final String COMMAND = "JobNumber";

	private final String jobNumber;

	public static final OjtJobNumber fromUuid(UUID jobUuid) {
		// A null UUID throws NullPointerException here.
		return new OjtJobNumber(jobUuid.toString());
	}

	private OjtJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}

	@Override
	public String[] getArgumentLines(OjtVersion version) {
		return new String[] { jobNumber };
	}

}
