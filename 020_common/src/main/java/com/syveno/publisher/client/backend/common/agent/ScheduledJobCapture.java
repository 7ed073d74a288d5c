/*
 * Maps a job description and a job status from the server API into an immutable snapshot of job
 * id, name, owner and scheduler state. Instances are built only through capture, which folds the
 * pair of state and state reason into one ScheduledJobState and copies the id, name and owner from
 * the description.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.publisher.client.data.feedback.ScheduledJob;
import com.syveno.publisher.client.data.feedback.ScheduledJobState;

/**
 * Immutable data representative of a Job captured for the Job Scheduler.
 *
 */
class ScheduledJobCapture 
	implements ScheduledJob { 
		
	

	public String getJobName() {
		return jobName;
	}
	
	
	public String getJobOwner() {
		return jobOwner;
	}
	
	
	public ScheduledJobState getJobState() {
		return jobState;
	}
	
	
	public String getJobId() {
		return jobId;
	}
	
	
	private ScheduledJobCapture(final String jobId,
								final String jobName,
			  					final String jobOwner,
			  					final ScheduledJobState jobState) {

		this.jobName = jobName;
		this.jobOwner = jobOwner;
		this.jobState = jobState;
		this.jobId = jobId;
	}


	/**
	 * Active jobs become Receiving or Printing by reason, else Processing. Pending jobs held by
	 * the queue or the user become Paused, those held by the device become
	 * UserInterventionRequired, and all others become Queued. For example, Pending with
	 * OnHoldUponDeviceRequest gives UserInterventionRequired. A null state, or a null reason for
	 * an Active or Pending job, throws NullPointerException from the switch.
	 */
	static final ScheduledJobCapture capture(final CommonJobDescription commonJobDescription, 
										  	 final CommonJobStatus commonJobStatus) {
		
		final CommonJobState commonJobState = commonJobStatus.getJobState(); 
		final CommonJobStateReason commonJobStateReason = commonJobStatus.getJobStateReason();
		
		final ScheduledJobState jobState; 
		
		switch (commonJobState) {
		case Active:
			switch (commonJobStateReason) {
			case Receiving:
				jobState = ScheduledJobState.Receiving;
				break;
			case Printing:
				jobState = ScheduledJobState.Printing;
				break;
			default:
				jobState = ScheduledJobState.Processing;
				break;
		}
	    // Leaves the outer switch; the breaks above only exit the inner switch on the reason.
	    break;
		case Pending:
			switch (commonJobStateReason) {
			case OnHoldUponQueueRequest:
				jobState = ScheduledJobState.Paused;
				break;
			case OnHoldUponDeviceRequest:
				jobState = ScheduledJobState.UserInterventionRequired;
				break;
			case OnHoldUponUserRequest:
				jobState = ScheduledJobState.Paused;
				break;
			default:
				jobState = ScheduledJobState.Queued;
				break;		
		}
		break;
		// Every state other than Active and Pending is reported as Queued, whatever its reason.
		default:
			jobState = ScheduledJobState.Queued;
			break;
		}

		final String jobName = commonJobDescription.getJobName();
		final String jobOwner = commonJobDescription.getOwnerName();
		
		return new ScheduledJobCapture(commonJobDescription.getJobId(),
		    						jobName, 
		    						jobOwner, 
		    						jobState);
	}
	

	private final String jobId;
	private final String jobName;
	private final String jobOwner;
	private final ScheduledJobState jobState;

}
