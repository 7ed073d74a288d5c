package com.syveno.publisher.client.data.feedback;

/**
 * State of a job in the scheduler service.
 */
public enum ScheduledJobState {
	/** Job is being received */
	Receiving,
	/** Job is being processed */
	Processing,
	/** Job is printing */
	Printing,
	/** Job is In the Queue */
	Queued,
	/** Job is suspended */
	Paused,
	/** User intervention required */
	UserInterventionRequired;
}
