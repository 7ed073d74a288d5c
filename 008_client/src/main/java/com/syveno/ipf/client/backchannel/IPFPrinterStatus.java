/*
 * Keeps a cached snapshot of a printer's jobs, media feeders and ink tanks, refreshed from an IPF
 * session at construction and again on each job-list notification from the service's back channel.
 * Each refresh opens one session, rebuilds the running and concluded job lists, then reads feeder
 * and ink data, and closes the session in a finally block. Printer job ids are matched to
 * submission ids through the service's job table, and printer statuses are translated into common
 * job states. Every public method synchronizes on the instance, but the getters hand out the field
 * lists themselves.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.ipf.client.IPFQueueJob;
import com.syveno.ipf.client.backchannel.codec.impl.JobDescriptionImpl;
import com.syveno.ipf.client.backchannel.codec.impl.JobStatusImpl;
import com.syveno.ipf.client.data.ink.InkTankList;
import com.syveno.ipf.client.data.job.Job;
import com.syveno.ipf.client.data.job.JobStatus;
import com.syveno.ipf.client.data.job.JobStatusReason;
import com.syveno.ipf.client.data.media_feeder.MediaFeederList;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;
import com.syveno.ipf.client.service.IPFJobImpl;
import com.syveno.ipf.client.service.IPFJobSubmission;
import com.syveno.ipf.client.service.api.IPFInkInformation;
import com.syveno.ipf.client.service.api.IPFJobInformation;
import com.syveno.ipf.client.service.api.IPFJobTable;
import com.syveno.ipf.client.service.api.IPFMediaInformation;
import com.syveno.ipf.client.service.api.IPFService;
import com.syveno.ipf.client.service.api.IPFSession;
import com.syveno.ipf.client.service.api.IPFSessionException;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IPFPrinterStatus {	
	
	/**
	 * Rebuilt on every refresh: resetJobLists empties the running, concluded and notified lists
	 * before the job passes refill them.
	 */
	protected List<IPFQueueJob> runningJobsList = new ArrayList<>();	
	protected List<IPFQueueJob> concludedJobsList = new ArrayList<>();	
	/**
	 * Maintained only by callers through addSubmittedJob and removeSubmittedJob; refreshes never
	 * clear it.
	 */
	protected List<IPFQueueJob> submittedJobsList = new ArrayList<>();	
	/**
	 * Ids of submitted jobs already placed in a list during the current refresh, so a job reported
	 * in both the running and concluded printer lists is added only by the first pass.
	 */
	protected List<String> notifiedJobIdList = new ArrayList<>();	
	protected MediaFeederList mediaFeedersInfo = null;
	protected InkTankList inkTanksInfo = null; 
	protected final FeedInfoListener listener;
	protected List<IPFCustomMediaType> customMediaQualityList;
	protected List<String> tdtMediaTypesList;
	
	/**
	 * The first refresh runs before the listener is registered, so if it throws, construction
	 * fails and no back-channel listener is added.
	 */
	public IPFPrinterStatus(IPFService iPFService) throws IPFSessionException {
		listener = new FeedInfoListener(iPFService);
		fillStatuses(iPFService);
		iPFService.addBackChannelListener(listener, IPFNotification.JobList);
	}
	
	@SuppressWarnings("nls")
	public synchronized List<IPFCustomMediaType> fillCustomMediaQualityList(IPFService ipfService) throws IPFSessionException {
		IPFSession session = ipfService.getIPFSession();
		List<IPFCustomMediaType> list = session.getCustomMediaQualityInfo();
		session.close();
		return list;
	}
	
	public synchronized MediaFeederList getMediaFeeder() {
		return mediaFeedersInfo;	
	}
	
	public synchronized InkTankList getInkTank() {
		return inkTanksInfo;
	}
	
	public synchronized List<IPFCustomMediaType> getCustomMediaInfo() {
		return customMediaQualityList;
	}
	
	public synchronized List<String> getTDTMediaList() {
		return tdtMediaTypesList;
	}
	
	public synchronized void addSubmittedJob(IPFQueueJob queueJob) {
		submittedJobsList.add(queueJob);
	}
	
	public synchronized void removeSubmittedJob(IPFQueueJob queueJob) {
		submittedJobsList.remove(queueJob);
	}
	
	public synchronized List<IPFQueueJob> getSubmittedJobs() {
		return submittedJobsList;
	}
	
	public synchronized List<IPFQueueJob> getRunningJobsList() {
		return runningJobsList;
	}
		
	public synchronized List<IPFQueueJob> getConcludedJobsList() {
		return concludedJobsList;
	}
	
	public synchronized void clearConcludedJobsList() {		
		concludedJobsList.clear();
	}
	
	protected synchronized void fillFeederStatus(final IPFSession iPFSession, final IPFService iPFService) throws IPFSessionException {
		IPFMediaInformation mediaInformation = iPFSession.getMediaInformation();
		// When the session has no media information, the previously cached feeder list is kept.
		if (mediaInformation != null) {
			mediaFeedersInfo = mediaInformation.getMediaFeedersInfo();
		}
	}
	
	@SuppressWarnings("nls")
	protected synchronized void fillInkStatus(final IPFSession iPFSession, final IPFService iPFService) throws IPFSessionException {
		IPFInkInformation inkInformation = iPFSession.getInkInformation();
		if (inkInformation != null) {
			InkTankList decodedInks = inkInformation.getInkTanksInfo();

			// An absent or empty tank list is treated as a failure, and the earlier inkTanksInfo
			// stays in place; a null inkInformation leaves it unchanged without an error.
			if ((decodedInks == null) || (decodedInks.getInkTank() == null) || (decodedInks.getInkTank().size() == 0)) {
				throw new IPFSessionException("failed to retrieve ink status");
			}
			inkTanksInfo = decodedInks;
		}
	}
	
	protected synchronized void fillStatuses(final IPFService iPFService) throws IPFSessionException {
		try {
			IPFSession iPFSession = iPFService.getIPFSession();
			try {
				// Steps run in this order, so an exception from the ink step leaves the job lists
				// and feeder info already updated from this session.
				fillJobList(iPFSession, iPFService);
				fillFeederStatus(iPFSession, iPFService);
				fillInkStatus(iPFSession, iPFService);
			}
			finally {
				iPFSession.close();
			}
		}
		catch (IPFSessionException e) {
			// Any session exception from the three steps is logged and rethrown to the constructor
			// or listener.
			log.error("fillInkStatus failed", e);
			throw e;
		}
	}
	
	private synchronized void resetJobLists() {		
		runningJobsList.clear();
		concludedJobsList.clear();
		notifiedJobIdList.clear();
	}
	
	/*
	 * The jobs are distinguished in running (and queued) and concluded jobs.
	 */
	@SuppressWarnings("nls")
	protected synchronized void fillJobList(IPFSession iPFSession, IPFService iPFService) throws IPFSessionException {
		Log.Trace.log(Level.INFO, "Start filling jobs list");
		// Lists are emptied before the printer is queried, so a failure in getJobInformation
		// leaves them empty rather than stale.
		resetJobLists();		
		IPFJobTable jobTable = iPFService.getIPFJobTable();
		// Build job lists		 
		IPFJobInformation jobInformation = iPFSession.getJobInformation();
		// The running list is used without a null check, while the concluded list may be null and
		// is skipped then.
		final List<Job> runningJobList = jobInformation.getRunningJobs().getJob();
		final List<Job> concludedJobList = jobInformation.getConcludedJobs().getJob();		
		
		// Must run before the two passes: it rewrites submitted jobs' ids to submission ids, and
		// the passes look up statuses and names by the ids it leaves on each Job.
		updateJobTable(jobTable, runningJobList, concludedJobList);
		
		fillJobList(jobTable, runningJobList, false); // fill running queue list		
		if (concludedJobList != null) {
			fillJobList(jobTable, concludedJobList, true); // fill concluded queue list
		}		
		Log.Trace.log(Level.INFO, "End fill job list");		
	}
	
	@SuppressWarnings("nls")
    private int updateJobTable(IPFJobTable jobTable, final List<Job> runningJobList, 
									final List<Job> concludedJobList) {
    	int nbSubmittedJobs = 0;
		Map <String, Job> submittedJobsList = new HashMap<>();
		Map <String, Job> submittedConcludedJobs = new HashMap<>();
		List<Job> jobsList = new ArrayList<>();
		for (Job job : runningJobList) {
			IPFJobTable.JobDescriptor jobDesc = new IPFJobTable.JobDescriptor();
			jobDesc.jobId = job.getId();
			jobDesc.jobName = job.getName();
			jobTable.extractJobId(jobDesc);
			job.setId(jobDesc.jobId);
			job.setName(jobDesc.jobName);
			String submissionId = jobTable.getSubmissionIdFromiPFJobId(job.getId());
			if (submissionId != null) {
				submittedJobsList.put(job.getId(), job);
			}
			jobsList.add(job);
		}		
		for (Job job : concludedJobList != null ? concludedJobList : new ArrayList<Job>()) {
			IPFJobTable.JobDescriptor jobDesc = new IPFJobTable.JobDescriptor();
			jobDesc.jobId = job.getId();
			jobDesc.jobName = job.getName();
			jobTable.extractJobId(jobDesc);
			job.setId(jobDesc.jobId);
			job.setName(jobDesc.jobName);
			String submissionId = jobTable.getSubmissionIdFromiPFJobId(job.getId());
			if (submissionId != null) {
				submittedConcludedJobs.put(job.getId(), job);
			}
		}	
		for(IPFJobSubmission submission : jobTable.getIPFSubmissionMap().values()) {
			
			for (IPFJobImpl ipfJob : submission.getJobMap().values()) {
				// The running map is checked first, so a job id present in both maps takes its
				// status from the running entry.
				Job job = submittedJobsList.get(ipfJob.getId());
				if (job != null) {
					CommonJobStatus jobStatus = decodeStatus(job.getId(), job.getJobStatus(), job.getJobStatusReason());
					String submissionId = jobTable.getSubmissionIdFromiPFJobId(job.getId());
					jobTable.updateIPFJob(submissionId, job.getId(), jobStatus);
					job.setId(submissionId);
				}
				else {
					job = submittedConcludedJobs.get(ipfJob.getId());
					if (job != null) {
						CommonJobStatus jobStatus = decodeStatus(job.getId(), job.getJobStatus(), job.getJobStatusReason());
						String submissionId = jobTable.getSubmissionIdFromiPFJobId(job.getId());
						jobTable.updateIPFJob(submissionId, job.getId(), jobStatus);
						job.setId(submissionId);
					}
				}
			}
		}
		
		return nbSubmittedJobs;
	}
		
	@SuppressWarnings({ "nls", "boxing" })
	private synchronized void fillJobList(IPFJobTable jobTable, final List<Job> jobList, boolean notQueuedOnly) {
		// filter job lists for not queued jobs or queued only jobs
		List<IPFQueueJob> runningJobs = new ArrayList<>();
		List<IPFQueueJob> concludedJobs = new ArrayList<>();
		
		for (Job iPFJob : jobList) {				
			CommonJobStatus jobStatus = null;	
			boolean submittedJob = false;
			// A status in the job table marks the job as one of ours; otherwise the printer's raw
			// status is decoded, which may yield null.
			jobStatus  = jobTable.getStatus(iPFJob.getId());
			if (jobStatus == null) {
				jobStatus = decodeStatus(iPFJob.getId(), iPFJob.getJobStatus(), iPFJob.getJobStatusReason());					
			}
			else {
				submittedJob = true;
				// For example, submitted job S1 listed as running and concluded is added by the
				// running pass, and the concluded pass skips it.
				if (notifiedJobIdList.contains(iPFJob.getId())) {
					continue;
				}	
				else {
					notifiedJobIdList.add(iPFJob.getId());
				}
			}			
						
			// Submitted jobs show the name recorded at submission, other jobs the name the printer
			// reports.
			String jobName = submittedJob ? jobTable.getSubmissionJobName(iPFJob.getId()) : iPFJob.getName();
			// The description's time is when this refresh ran, not when the job was created.
			CommonJobDescription description = new JobDescriptionImpl(iPFJob.getId(), jobName, iPFJob.getOwnerName(), Calendar.getInstance().getTime());
			IPFQueueJob job = new IPFQueueJob(iPFJob.getId(), description, jobStatus);
			if (jobStatus != null && jobStatus.getJobState() == CommonJobState.Concluded) {
				if (submittedJob) {
					jobTable.removeJobSubmission(iPFJob.getId());
					concludedJobs.add(job);
				}
			}				
			else { 
				if (!notQueuedOnly) {
					runningJobs.add(job);
				}
				else if (submittedJob) {
					concludedJobs.add(job);
				}
			}			
		}
		// Appended rather than assigned, so the concluded pass adds to what the running pass left
		// after the reset.
		runningJobsList.addAll(runningJobs);
		concludedJobsList.addAll(concludedJobs);
	}

	@SuppressWarnings("nls")
	private static CommonJobStatus decodeStatus(String jobId, JobStatus iPFjobStatus, JobStatusReason iPFjobStatusReason) {
		CommonJobStatus jobStatus = null;
		if ((iPFjobStatus != null) && (iPFjobStatusReason != null)) {
			CommonJobState jobState;
			CommonJobStateReason jobStateReason;
			switch (iPFjobStatus) {
			case PREPROCESSING:
			case STORING:
				jobState = CommonJobState.Active;
				jobStateReason = CommonJobStateReason.Receiving;
				break;
			case PENDING:
			case WAIT_EXECUTING:
				jobState = CommonJobState.Pending;
				jobStateReason = CommonJobStateReason.Queued;
				break;
			case PROCESSING:
				jobState = CommonJobState.Active;
				jobStateReason = CommonJobStateReason.Processing;
				break;
			case EXECUTING:
			case CONTINUING:
				jobState = CommonJobState.Active;
				jobStateReason = CommonJobStateReason.Printing;
				break;
			case COMPLETED:
				jobState = CommonJobState.Concluded;
				// Only completed jobs are split by reason; any reason other than operator cancel
				// or error counts as printed.
				switch (iPFjobStatusReason) {
				case CANCELLED_BY_OPERATOR:
					jobStateReason = CommonJobStateReason.Canceled;
					break;
				case ERROR:
					jobStateReason = CommonJobStateReason.Aborted;
					break;
				default:
					jobStateReason = CommonJobStateReason.Printed;
					break;
				}
				break;
			case PAUSING:
			case PAUSED:
				jobState = CommonJobState.Pending;
				jobStateReason = CommonJobStateReason.OnHoldUponUserRequest;
				break;
			case INTERACTION:
			case WAIT_INTERACTION:
				jobState = CommonJobState.Pending;
				jobStateReason = CommonJobStateReason.OnHoldUponDeviceRequest;
				break;
			case TERMINATING:
			case DELETING:
				jobState = CommonJobState.Active;
				jobStateReason = CommonJobStateReason.Canceling;
				break;
			// Stored jobs count as concluded, so fillJobList drops them unless they were submitted
			// through the job table.
			case STORED:
				jobState = CommonJobState.Concluded;
				jobStateReason = CommonJobStateReason.Stored;
				break;
			default:
				jobState = CommonJobState.Pending;
				jobStateReason = CommonJobStateReason.Queued;
				break;
			}
			// Built with an empty reason-detail list and a null last argument.
			jobStatus = new JobStatusImpl(jobId, jobState, jobStateReason, new ArrayList<>(), null);
		}
		return jobStatus;
	}
		
	/**
	 * Registered only for JobList notifications, yet each one triggers a full refresh of jobs,
	 * feeders and ink; the refresh locks the outer instance, so getters wait until it finishes.
	 */
	private class FeedInfoListener implements IPFBackChannelListener {
		
		private final IPFService iPFService;

		public FeedInfoListener(IPFService iPFService) {
			this.iPFService = iPFService;
		}

		@Override
		public void iPFStatusChanged(IPFNotification notification) throws IPFSessionException {
			// A session exception is propagated to whoever delivers the notification after
			// fillStatuses logs it.
			fillStatuses(iPFService);
		}
		
	}
	
	protected static final Logger log = LogManager.getLogger(IPFPrinterStatus.class);
}
