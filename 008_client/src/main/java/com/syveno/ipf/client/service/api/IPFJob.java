package com.syveno.ipf.client.service.api;

import com.syveno.common.api.CommonJobStatus;

/**
 * A job as seen by the client, identified by a unique id and carrying its current status.
 */
public interface IPFJob {

	/**
	 * Return the unique identifier associated to the job structure.
	 * 
	 * @return The unique identifier associated to the job structure (not to be
	 * confused with a job name, a job submission file name, a job file name).
	 */
	String getId();
	
	/**
	 * Return the the job status.
	 * 
	 * @return the the job status.
	 */
	CommonJobStatus getStatus();
	
}
