package com.syveno.ipf.client.service;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.ipf.client.backchannel.codec.impl.JobStatusImpl;
import com.syveno.ipf.client.service.api.IPFJobTable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * insertJobId and extractJobId touch only the descriptor, so they take no lock.
 */
public final class IPFJobTableImpl implements IPFJobTable {

	private Map<String, IPFJobSubmission>	mapJobTable = new HashMap<>();
	private static final int	ENCODED_UUID_SIZE = 16;

	@Override
	public synchronized void addJobSubbmission (String submissionId, String jobName)
	{
		if (submissionId != null) {
			// Reusing a submission id replaces the old entry with an empty submission.
			mapJobTable.put (submissionId, new IPFJobSubmission (jobName));
		}
	}
	
	@Override
	public synchronized void completeJobSubmission (String submissionId) {
		IPFJobSubmission jobSubmission = mapJobTable.get (submissionId);
		if (jobSubmission != null) {
			jobSubmission.complete();
			// Completion can change the combined state from Pending to Concluded, so the cache
			// must be rebuilt.
			jobSubmission.setJobStatus (null); // Update its status
		}
	}

	@Override
	public synchronized void addIPFJob (String submissionId, String iPFJobId)
	{
		if (iPFJobId != null) {
			IPFJobSubmission jobSubmission = mapJobTable.get (submissionId); 
			// A duplicate job id replaces the existing job, and its status resets to
			// Pending/Queued.
			if (jobSubmission != null && (jobSubmission.isCompleted() == false)) {
				CommonJobStatus jobStatus = new JobStatusImpl (
	                iPFJobId,
	                CommonJobState.Pending,
	                CommonJobStateReason.Queued,
	                new ArrayList<>(),
	                null
	            );
				jobSubmission.getJobMap().put (iPFJobId, new IPFJobImpl (iPFJobId, jobStatus));
			}
		}
	}

	@Override
	public synchronized void updateIPFJob (String submissionId, String iPFJobId, CommonJobStatus jobStatus) {
		
		IPFJobSubmission jobSubmission = mapJobTable.get (submissionId);
		if (jobSubmission != null) {
			IPFJobImpl iPFJob = jobSubmission.getJobMap().get (iPFJobId);
			if (iPFJob != null && jobStatus != null) {
				CommonJobStatus previousJobStatus = iPFJob.getStatus();
				if (previousJobStatus == null
						|| (jobStatus.getJobState () != previousJobStatus.getJobState()
						|| jobStatus.getJobStateReason () != previousJobStatus.getJobStateReason())) {
					iPFJob.setStatus(jobStatus);
					jobSubmission.setJobStatus (null); // Update its status
				}
			}
		}
	}

	@Override
	public synchronized String getSubmissionIdFromiPFJobId (String iPFJobId) {

		String submissionId = null;
		// This is a linear scan. It returns null when no submission holds the job.
		for (Map.Entry<String, IPFJobSubmission> entrySubmission: mapJobTable.entrySet ()) {
			if (entrySubmission.getValue().getJobMap().containsKey (iPFJobId)) {
				submissionId = entrySubmission.getKey();
				break;
			}
		}
		
		return submissionId;
	}

	@Override
	public synchronized String getSubmissionJobName (String submissionId) {

		String name = null;
		IPFJobSubmission jobSubmission = mapJobTable.get(submissionId);
		if (jobSubmission != null) {
			name = jobSubmission.getName();
		}
		return name;
	}
	
	enum IPFJobNameType {
		
		Short 	(32),
		Long 	(128);

		private int maxLength;
		
		IPFJobNameType(int maxLength) {
			this.maxLength = maxLength;
		}
		
		int getMaxLength () { return maxLength; }
	}
	
	@Override
	public void insertJobId(JobDescriptor jobDesc) {

		if (jobDesc != null) {
			String iPFJobName 	= jobDesc.jobName;
			UUID uuid			= UUID.randomUUID();
			ByteBuffer uuidBytes = ByteBuffer.wrap(new byte[ENCODED_UUID_SIZE]);
			uuidBytes.putLong(uuid.getMostSignificantBits());
			uuidBytes.putLong(uuid.getLeastSignificantBits());
			// Sixteen bytes encode to 24 Base64 characters ending in "==", so the braced suffix is
			// always 26 characters long.
			String iPFJobId = Base64.getEncoder().encodeToString(uuidBytes.array());
			String iPFJobNameSuffix = "{" + iPFJobId + "}";
			//Job name padding
			iPFJobName = String.format("%1$-" + IPFJobNameType.Short.getMaxLength() + "s", iPFJobName);
			//Job name cropped if the total length is greater than IPFJobNameType.Long.getMaxLength()
			iPFJobName = iPFJobName.substring(0, Math.min(iPFJobName.length(), IPFJobNameType.Long.getMaxLength() - iPFJobNameSuffix.length()));
			//iPFJobName + "{" + Base64(UUID) + "}"
			iPFJobName = iPFJobName + iPFJobNameSuffix;
			// The descriptor gets the canonical UUID text, while the name carries the Base64 form
			// of the same bits.
			jobDesc.jobId 	 = uuid.toString();
			jobDesc.jobName  = iPFJobName;
		}
	}
	
	@Override
	public void extractJobId(JobDescriptor jobDesc) {

		if (jobDesc != null) {
			String jobName = jobDesc.jobName;
			if (jobName != null) {
				// This captures the Base64 id of the last braced group, which insertJobId appends
				// to the name. Braces in the user's own name, and braced text that is no such id
				// (a job sent by another program), stay out of the group.
				Pattern pattern = Pattern.compile("\\{([A-Za-z0-9+/]{22}==)\\}[^\\{\\}]*$");
				Matcher matcher = pattern.matcher(jobName);
				if (matcher.find()) {
					String iPFJobId = matcher.group(1);
					ByteBuffer uuidBytes = ByteBuffer.wrap(Base64.getDecoder().decode(iPFJobId));
					// Arguments are evaluated left to right, so the first long read is the most
					// significant half. This matches the write order in insertJobId.
					UUID iPFJobUuid = new UUID(uuidBytes.getLong(), uuidBytes.getLong());
					jobDesc.jobId   = iPFJobUuid.toString();
					// trim removes the padding added by insertJobId. A name cropped there stays
					// cropped.
					jobDesc.jobName  = jobName.replace("{" + iPFJobId + "}", "").trim();
				}
			}
		}
	}

	@Override
	public synchronized void removeJobSubmission (String submissionId) {
		mapJobTable.remove(submissionId);
	}

	@Override
	public synchronized int getNumberOfIPFRunningJobs() {

		int nbOfJobs = 0;
		for (IPFJobSubmission jobSubmission: mapJobTable.values()) {
			for (IPFJobImpl job : jobSubmission.getJobMap().values()) {
				CommonJobStatus jobStatus = job.getStatus();
				if (jobStatus != null && jobStatus.getJobState() != CommonJobState.Concluded) {
					nbOfJobs++;
				}
			}
		}
		return nbOfJobs;
	}
	
	class MutableInt {
		int value = 1; // note that we start at 1 since we're counting

		public void increment() {
			++value;
		}

		public int value() {
			return value;
		}
	}

	@Override
	public synchronized CommonJobStatus getStatus (String submissionId)
	{
		CommonJobStatus combinedJobStatus = null;
		IPFJobSubmission jobSubmission = mapJobTable.get (submissionId);
	
		if (jobSubmission != null) {
			combinedJobStatus = jobSubmission.getJobStatus();
			if (combinedJobStatus == null) {
				combinedJobStatus = computeCombinedStatus (submissionId, jobSubmission);
				jobSubmission.setJobStatus (combinedJobStatus);
			}
		}
		
		return combinedJobStatus;
	}
	
	private CommonJobStatus computeCombinedStatus (String submissionId, IPFJobSubmission jobSubmission)
	{
		Collection<IPFJobImpl> iPFJobList = jobSubmission.getJobMap().values();

		CommonJobState combinedJobState = null;
		Map<CommonJobState, MutableInt> jobStateCountMap = new EnumMap<>(CommonJobState.class);
		
		// Put the job state count in a Map
		//
		for (IPFJobImpl iPFJob : iPFJobList) {
			
			CommonJobStatus jobStatus = iPFJob.getStatus();
			if (jobStatus != null) {
				CommonJobState jobState = jobStatus.getJobState();
				if (jobState != null) {
					MutableInt count = jobStateCountMap.get(jobState);
					if (count == null) {
						jobStateCountMap.put (jobState, new MutableInt());
					}
					else {
						count.increment();
					}
				}
			}
		}
		
		// If all the jobs are ended, the combinedJobState is set to Concluded
		// If the bulk job(s) creation is complete all jobs are created. 
		// If the jobs with Pending state have been counted, it means that all the jobs are created. Otherwise consider all the jobs are yet to be created
		//
		for (CommonJobState jobState: CommonJobState.values()) {
			if (jobStateCountMap.containsKey(jobState)) {
				combinedJobState = jobState;
				break;
			}
		}
		if (combinedJobState == CommonJobState.Concluded) {
			// Concluded stands only when every job is Concluded and the submission is completed.
			// For example, 2 of 3 Concluded gives Pending. A job with a null status also prevents
			// Concluded.
			if (!(jobStateCountMap.get(combinedJobState).value () == iPFJobList.size() && jobSubmission.isCompleted() == true)) {
				combinedJobState = CommonJobState.Pending;
			}
		} else if (combinedJobState == null) {
			//Case where there is no job
			combinedJobState = CommonJobState.Pending;
		}
		
		// From the worst CommonJobStateReason to the best one. We find the job state reason count corresponding to the combinedJobState
		//
		CommonJobStateReason combinedJobStateReason = null;
		Map<CommonJobStateReason, MutableInt> jobStateReasonCountMap = new EnumMap<>(CommonJobStateReason.class);

		// put the job state reason count of the jobs having the status state combinedJobState in a Map
		for (IPFJobImpl iPFJob : iPFJobList) {
			
			CommonJobStatus jobStatus = iPFJob.getStatus();
			if (jobStatus != null && ( jobStatus.getJobState() == combinedJobState)) {
	
				CommonJobStateReason jobStateReason = jobStatus.getJobStateReason();
				MutableInt count = jobStateReasonCountMap.get(jobStateReason);
				if (count == null) {
					jobStateReasonCountMap.put (jobStateReason, new MutableInt());
				}
				else {
					count.increment();
				}
			}
		}

		// Relevant state has the priority over the less relevant one (Example, if there is a disk full error on one job and the other are successfully completed, the state reason is disk full)
		List<CommonJobStateReason> stateReasonList = Arrays.asList(CommonJobStateReason.values().clone());
		Collections.reverse(stateReasonList);
		for (CommonJobStateReason jobStateReason: stateReasonList) {
			
			if (jobStateReasonCountMap.containsKey(jobStateReason)) {
				combinedJobStateReason = jobStateReason;
				break;					
			}
		}
		// This also covers Pending chosen by fallback when no job is actually Pending.
		if (combinedJobStateReason == null) {
			//Case where there is no job
			combinedJobStateReason = CommonJobStateReason.Queued;
		}
		
		// The combined status carries the submission id in place of a job id.
		return new JobStatusImpl(submissionId, combinedJobState, combinedJobStateReason, new ArrayList<>(), null);
	}
	
	@Override
	public Map<String, IPFJobSubmission> getIPFSubmissionMap() {
		return mapJobTable;
	}
}
