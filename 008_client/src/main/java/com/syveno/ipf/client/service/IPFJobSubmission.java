/*
 * Groups one named submission's jobs in a mutable map keyed by string, with a status field that
 * starts null and a completed flag that only ever turns true.
 */
package com.syveno.ipf.client.service;

import com.syveno.common.api.CommonJobStatus;

import java.util.HashMap;
import java.util.Map;

public class IPFJobSubmission {

	private final String	jobName;
	private CommonJobStatus	jobStatus;
	private final Map<String, IPFJobImpl> jobMap;
	private boolean		completed;

	public IPFJobSubmission(String jobName) {
		this.jobName = jobName;
		this.jobStatus = null;
		this.jobMap = new HashMap<String, IPFJobImpl> ();
		this.completed = false;
	}
	
	public String getName() {
		return jobName;
	}
	
	public CommonJobStatus getJobStatus () {
		return jobStatus;
	}
	
	public void setJobStatus(CommonJobStatus jobStatus) {
		this.jobStatus = jobStatus;
	}
	
	/**
	 * Returns the live map itself, so callers add or change jobs through it directly.
	 */
	public Map<String, IPFJobImpl> getJobMap () {
		return jobMap;
	}
	
	public void complete () {
		this.completed = true;
	}
	
	public boolean isCompleted() {
		return this.completed;
	}

}
