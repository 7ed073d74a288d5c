package com.syveno.publisher.client.data.feedback;

/**
 * Interface declaring properties of a job in the scheduling service.
 */
public interface ScheduledJob {
	/** Returns the job ID */
	public String getJobId();

	/** Returns the job name */
	public String getJobName();

	/** Returns the job owner */
	public String getJobOwner();

	/** Returns the job state */
	public ScheduledJobState getJobState();
}
