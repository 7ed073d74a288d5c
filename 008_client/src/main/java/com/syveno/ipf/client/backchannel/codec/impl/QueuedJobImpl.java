/*
 * Immutable holder for one queued job: the constructor stores the job id, status and description
 * as given, with no null checks, and each getter returns the stored reference.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.common.api.tracking.CommonQueuedJob;

/**
 * QueuedJob implementation of jobId, jobStatus and job description.
 *
 */
public class QueuedJobImpl implements CommonQueuedJob {

	private final CommonJobDescription jobDescription;
	private final String jobId;
	private final CommonJobStatus jobStatus;

	public QueuedJobImpl (String queuedJobId, CommonJobStatus jobStatus, CommonJobDescription jobDescription){
		// The constructor parameter queuedJobId becomes the value getJobId returns.
		this.jobId = queuedJobId;
		this.jobStatus = jobStatus;
		this.jobDescription = jobDescription;
	}

	@Override
	public CommonJobDescription getJobDescription() {
		return jobDescription;
	}

	@Override
	public String getJobId() {
		return this.jobId;
	}

	@Override
	public CommonJobStatus getJobStatus() {
		return this.jobStatus;
	}

}
