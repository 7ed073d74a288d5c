package com.syveno.ipf.client.service.api;

import com.syveno.common.api.CommonJobStatus;
import com.syveno.ipf.client.service.IPFJobSubmission;

import java.util.Map;

/**
 * 
 * The IPF Job Table is a local store of the submitted jobs to an IPF print
 * server.
 * 
 * Every time a client submits a job to an IPF server, an entry in this table is
 * created to keep round trip the original jobId that the client uses and the
 * job Id that the IPF printer uses.
 * 
 * @see IPFService#getIPFJobTable()
 */
public interface IPFJobTable {

	/**
	 * Records a client submission under its id together with its job name.
	 */
	void addJobSubbmission(String submissionId, String jobNameJDL);

	void completeJobSubmission(String submissionId);

	/**
	 * Links a printer-side job id to the client submission id, the pair this table keeps for the
	 * round trip.
	 */
	void addIPFJob(String ipfJobId, String submissionId);

	String getSubmissionIdFromiPFJobId(String iPFJobId);

	String getSubmissionJobName(String submissionId);

	void insertJobId(IPFJobTable.JobDescriptor jobDescriptor);

	void extractJobId(IPFJobTable.JobDescriptor jobDescriptor);

	void removeJobSubmission(String submissionId);

	int getNumberOfIPFRunningJobs();

	void updateIPFJob(String ipfJobId, String submissionId, CommonJobStatus commonJobStatus);

	CommonJobStatus getStatus(String ipfJobId);

	/**
	 * A mutable holder with public fields, passed to insertJobId and extractJobId.
	 */
	class JobDescriptor {
		public String jobId;
		public String jobName;

	}

	Map<String, IPFJobSubmission> getIPFSubmissionMap();

}
