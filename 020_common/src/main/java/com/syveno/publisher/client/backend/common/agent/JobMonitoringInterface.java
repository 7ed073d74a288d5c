/*
 * Per-queue monitoring operations keyed by queue id: listener registration, where adding returns
 * an update, rank and status lookups, and dropping retained jobs; cancelJob takes only a job id.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.common.api.CommonJobStatus;
import com.syveno.publisher.client.data.feedback.JobSchedulerUpdate;

public interface JobMonitoringInterface 
{
	JobSchedulerUpdate addScheduledJobListener(final String queueId, final ScheduledJobListener listener);
	
	void removeScheduledJobListener(final String queueId, final ScheduledJobListener listener);
	
	int getJobRank(final String queueId, final String jobId);
	
	CommonJobStatus getJobStatus(final String queueId, final String jobId);
	
	void removeRetainedJob(final String queueId, final String jobId);
	
	void cancelJob(final String jobId);
}
