package com.syveno.publisher.client.backend.common.agent;

import com.syveno.publisher.client.data.feedback.JobSchedulerUpdate;

/**
 * Notified of updates to the job scheduler. 
 *
 */
public interface ScheduledJobListener {

	/**
	 * Varargs, so one call may carry several updates, or none.
	 */
	void onJobSchedulerUpdates(final JobSchedulerUpdate... jobSchedulerUpdates);
	
}
