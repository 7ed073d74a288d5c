/*
 * Job scheduler monitor whose popUpdates always returns a new empty array and whose cancelMonitor
 * does nothing.
 */
package com.syveno.publisher.client.logic.status;

import com.syveno.publisher.client.data.feedback.JobSchedulerMonitor;
import com.syveno.publisher.client.data.feedback.JobSchedulerUpdate;

class EmptyJobSchedulerMonitor implements JobSchedulerMonitor {

	public JobSchedulerUpdate[] popUpdates() {
		return new JobSchedulerUpdate[0];
	}

	public void cancelMonitor() {
	}

}
