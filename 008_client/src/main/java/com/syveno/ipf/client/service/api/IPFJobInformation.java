/*
 * Declares the job polling facet of a session: currently running jobs, and jobs concluded since
 * the last poll.
 */
package com.syveno.ipf.client.service.api;

import com.syveno.ipf.client.data.job.JobList;

/**
 * 
 * @see IPFService
 * @see IPFSession#getJobInformation()
 */
public interface IPFJobInformation {

	JobList getRunningJobs() throws IPFSessionException;
	
	JobList getConcludedJobs() throws IPFSessionException;

}
