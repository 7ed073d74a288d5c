/*
 * Same ticket model as OceJobTicket; only the begin, data and end marker strings differ, each
 * being the parent's marker wrapped in %! on both sides.
 */
package com.syveno.obis.ojt.codec;

public class OceJobTicketAccounting extends OceJobTicket {
	/**
	 * These private constants hide the parent's same-named ones, so only the overriding getters
	 * below make them visible to callers.
	 */
	private static final String OJT_OCE_JOB_BEGIN = "%!*OceJobBegin%!";
	private static final String OJT_OCE_JOB_DATA = "%!*OceJobData%!";
	private static final String OJT_OCE_JOB_END = "%!*OceJobEnd%!";

	public OceJobTicketAccounting(OjtVersion ojtVersion) {
		super(ojtVersion);
	}

	@Override
	public String getOceJobBeginMarker() {
		return OJT_OCE_JOB_BEGIN;
	}
	
	@Override
	public String getOceJobEndMarker() {
		return OJT_OCE_JOB_END;
	}
	
	@Override
	public String getOceJobDataMarker() {
		return OJT_OCE_JOB_DATA;
	}
}
