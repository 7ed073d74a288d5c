/*
 * Mirrors a job queue from a stream of queue events, keeping job ids in rank order along with each
 * job's status and description, and turns each event into a JobSchedulerUpdate carrying
 * ScheduledJob snapshots. onJobEvents passes each event to onJobEvent, which tracks whether a run
 * of enumeration events is in progress and then dispatches by event type to a handler. Each
 * handler edits the rank list and the maps, then adds one update. Statuses and descriptions
 * outlive a job's place in the queue, so finished jobs stay queryable until removeRetainedJob
 * drops them.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateNote;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.common.api.tracking.CommonQueuedJobEvent.Type;
import com.syveno.common.api.tracking.CommonQueuedJobEvents;
import com.syveno.common.api.tracking.CommonQueuedJobs;
import com.syveno.publisher.client.data.feedback.JobSchedulerUpdate;
import com.syveno.publisher.client.data.feedback.ScheduledJob;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

class JobMonitoringCache 
{	
	JobMonitoringCache() 
	{	
		this.rankCache = new ArrayList<>();
		this.retainedJobStatuses = new HashMap<>();
		this.retainedJobDescriptions = new HashMap<>();
		this.enumeratingJobs = false;
	}

	
	/**
	 * Builds a snapshot in rank order, pairing the retained description and status of each queued
	 * id, so element i is the job with rank i.
	 */
	ScheduledJob [] getScheduledJobs()
	{
		final int jobCount = this.rankCache.size();
		final ScheduledJob [] jobs = new ScheduledJob [jobCount];
		int i = 0;
		
		for (final String jobId : this.rankCache)
		{
			final CommonJobDescription commonJobDescription = this.retainedJobDescriptions.get(jobId);
			final CommonJobStatus commonJobStatus = this.retainedJobStatuses.get(jobId);
			
			final ScheduledJob job = ScheduledJobCapture.capture(commonJobDescription, commonJobStatus);
			jobs [i ++] = job;
		}		
		return jobs;
	}
	
	
	/**
	 * Returns the zero-based queue position, or -1 when the job is not queued, including removed
	 * or cleared jobs that are still retained.
	 */
	int getJobRank(final String jobId)
	{
		return this.rankCache.indexOf(jobId);
	}
	
	
	/**
	 * Returns null for ids never seen or already dropped, the last event status for removed jobs,
	 * and a ClearedJobStatus for cleared jobs.
	 */
	CommonJobStatus getJobStatus(final String jobId)
	{
		return this.retainedJobStatuses.get(jobId);
	}
	
	
	/**
	 * Copies every retained status, queued or not, into the caller's map, overwriting entries with
	 * the same id.
	 */
	void collectJobStatuses(final Map<String, CommonJobStatus> collector)
	{
		collector.putAll(this.retainedJobStatuses);
	}
	
	
	/**
	 * Stores an externally obtained status only for jobs that are not queued, so statuses of
	 * queued jobs come solely from queue events and are not overwritten here.
	 */
	void retainJobStatus(final CommonJobStatus commonJobStatus)
	{
		final String jobId = commonJobStatus.getJobId();		
		final boolean jobPresentInQueue = this.rankCache.contains(jobId);
		
		if (!jobPresentInQueue)
		{
			this.retainedJobStatuses.put(jobId, commonJobStatus);
		}
	}
	
	
	/**
	 * Forgets a job's status and description only after it has left the queue; for a queued id
	 * this does nothing.
	 */
	void removeRetainedJob(final String jobId)
	{
		final boolean jobPresentInQueue = this.rankCache.contains(jobId);
		
		if (!jobPresentInQueue)
		{
			this.retainedJobStatuses.remove(jobId);
			this.retainedJobDescriptions.remove(jobId);
		}		
	}
	
	
	/**
	 * Returns to the initial empty state and also ends any enumeration in progress.
	 */
	void clear()
	{
		this.rankCache.clear();
		this.retainedJobStatuses.clear();
		this.retainedJobDescriptions.clear();
		this.enumeratingJobs = false;
	}
	
	
	boolean isEnumeratingJobs()
	{
		return this.enumeratingJobs;
	}
	

	/**
	 * Handles events in the given order and returns one update per handled event in that same
	 * order; an event whose type matches no handler yields no update.
	 */
	List<JobSchedulerUpdate> onJobEvents(final CommonQueuedJobEvents commonQueuedJobEvents)
	{			
		final List<JobSchedulerUpdate> updateCollector = new LinkedList<>();
		
		for (final CommonQueuedJobEvent commonQueuedJobEvent : commonQueuedJobEvents)
		{
			this.onJobEvent(commonQueuedJobEvent, updateCollector);
		}
		
		return updateCollector;
	}
	
	
	/**
	 * Ends an enumeration run when a poll brings no events, so the next JobsEnumerated event
	 * starts afresh by clearing the rank list.
	 */
	void onNoJobEvent()
	{
		if (this.enumeratingJobs)
		{
			this.enumeratingJobs = false;
		}
	}
	
	
	private final void onJobEvent(final CommonQueuedJobEvent commonQueuedJobEvent, final List<JobSchedulerUpdate> updateCollector)
	{		
		final Type eventType = commonQueuedJobEvent.getEventType();		
		final CommonQueuedJobs commonQueuedJobs = commonQueuedJobEvent.getQueuedJobs();
		final int fromIndex = commonQueuedJobEvent.getFromIndex();
		final int toIndex = commonQueuedJobEvent.getToIndex();	
		
		// The first JobsEnumerated event after any other event clears the rank list, and later
		// JobsEnumerated events extend it. For example, batches 0..2 then 3..4 build a five-job
		// list, while a new enumeration after another event rebuilds from empty.
		if (eventType == Type.JobsEnumerated && !this.enumeratingJobs)
		{
			this.rankCache.clear();
			this.enumeratingJobs = true;
		}
		
		else
		if (eventType != Type.JobsEnumerated && this.enumeratingJobs)
		{
			// Any other event type ends the run, so the next enumeration replaces the list instead
			// of extending it.
			this.enumeratingJobs = false;
		}
		
		if (eventType == Type.JobsEnumerated)
		{
			this.onJobsEnumerated(commonQueuedJobs, fromIndex, toIndex, updateCollector);
		}
		
		else
		if (eventType == Type.JobInserted)
		{
			// Single-job events read only the first element of the event's job list; fromIndex is
			// the insertion rank.
			final CommonQueuedJob commonQueuedJob = commonQueuedJobs.getFirstElement(); 
			this.onJobInserted(commonQueuedJob, fromIndex, updateCollector);
		}
		
		else
		if (eventType == Type.JobMoved)
		{
			this.onJobMoved(fromIndex, toIndex, updateCollector);
		}
		
		else
		if (eventType == Type.JobRemoved)
		{
			final CommonQueuedJob commonQueuedJob = commonQueuedJobs.getFirstElement(); 
			this.onJobRemoved(commonQueuedJob, updateCollector);
		}
		
		else
		if (eventType == Type.JobUpdated)
		{
			final CommonQueuedJob commonQueuedJob = commonQueuedJobs.getFirstElement(); 
			this.onJobUpdated(commonQueuedJob, updateCollector);
		}
		
		else		
		if (eventType == Type.JobsCleared)
		{
			this.onJobsCleared(updateCollector);
		}
	}
	
	
	private void onJobsEnumerated(final CommonQueuedJobs commonQueuedJobs, final int fromIndex, final int toIndex, final List<JobSchedulerUpdate> updateCollector)
	{	
		final ScheduledJob [] jobs;		
		
		// Check for an empty list of jobs
		//
		if (fromIndex > -1 && toIndex > -1)
		{
			// Indexes are absolute queue ranks, used both to read the event's job list and as
			// insert positions. Batches must therefore arrive in ascending, contiguous order,
			// because add(currentIndex, ...) throws IndexOutOfBoundsException when currentIndex
			// exceeds the list size.
			for (int currentIndex = fromIndex; currentIndex <= toIndex; currentIndex ++)
			{			
				final CommonQueuedJob commonQueuedJob = commonQueuedJobs.getElementAt(currentIndex);
				final String jobId = commonQueuedJob.getJobId();
				final CommonJobStatus commonJobStatus = commonQueuedJob.getJobStatus();				
				final CommonJobDescription commonJobDescription = commonQueuedJob.getJobDescription();

				
				this.rankCache.add(currentIndex, jobId);
				this.retainedJobStatuses.put(jobId, commonJobStatus);
				this.retainedJobDescriptions.put(jobId, commonJobDescription);
				
				this.logger.finest("Jobs enumerated : " + jobId + " (" + currentIndex + ") - " + commonJobDescription.getJobName());
			}
			
			// The update carries the whole list built so far, not only this batch: after batches
			// 0..2 and 3..4, the second update holds five jobs.
			final int jobCount = this.rankCache.size();
			jobs = new ScheduledJob [jobCount];
			
			for (int i = 0; i < jobCount; i ++)
			{			
				final String jobId = this.rankCache.get(i);
				
				final CommonJobDescription commonJobDescription = this.retainedJobDescriptions.get(jobId);
				final CommonJobStatus commonJobStatus = this.retainedJobStatuses.get(jobId);	
				
				final ScheduledJob job = ScheduledJobCapture.capture(commonJobDescription, commonJobStatus);
				jobs [i] = job;
			}
		}
		
		else
		{
			// With -1 bounds the update holds an empty array, which jobsEnumerated reports as
			// fromIndex -1 and toIndex -1.
			jobs = new ScheduledJob [0];
			this.logger.finest("Jobs enumerated - empty list of jobs");
		}
		
		final JobSchedulerUpdate update = JobMonitoringCacheUpdate.jobsEnumerated(jobs);;		
		updateCollector.add(update);
	}
	

	private void onJobInserted(final CommonQueuedJob commonQueuedJob, final int jobIndex, final List<JobSchedulerUpdate> updateCollector)
	{		
		final String jobId = commonQueuedJob.getJobId();
		final CommonJobStatus commonJobStatus = commonQueuedJob.getJobStatus();
		final CommonJobDescription commonJobDescription = commonQueuedJob.getJobDescription();
				
		// Inserting shifts later jobs up by one, so inserting b at 1 in [a, c] gives [a, b, c];
		// jobIndex must lie between 0 and the current size.
		this.rankCache.add(jobIndex, jobId);
		this.retainedJobStatuses.put(jobId, commonJobStatus);
		this.retainedJobDescriptions.put(jobId, commonJobDescription);
		
		this.logger.finest("Job inserted : " + jobId + " (" + jobIndex + ") - " + commonJobDescription.getJobName());
				
		final ScheduledJob job = ScheduledJobCapture.capture(commonJobDescription, commonJobStatus);
		
		final JobSchedulerUpdate update = JobMonitoringCacheUpdate.jobInserted(jobIndex, job);;		
		updateCollector.add(update);
	}
	
	
	private void onJobRemoved(final CommonQueuedJob commonQueuedJob, final List<JobSchedulerUpdate> updateCollector)
	{	
		final String jobId = commonQueuedJob.getJobId();
		final CommonJobStatus commonJobStatus = commonQueuedJob.getJobStatus();
		
		// The final status from the event is kept so getJobStatus still answers after the job
		// leaves the queue; the retained description stays as well.
		this.retainedJobStatuses.put(jobId, commonJobStatus);				
		
		final CommonJobDescription commonJobDescription = this.retainedJobDescriptions.get(jobId);
		
		// The job must be queued, because remove(int) takes this position; the update reports the
		// rank the job held before removal.
		final int jobIndex = this.rankCache.indexOf(jobId);
		this.rankCache.remove(jobIndex);
				
		this.logger.finest("Job removed : " + jobId + " (" + jobIndex + ") - " + commonJobDescription.getJobName());
				
		final ScheduledJob job = ScheduledJobCapture.capture(commonJobDescription, commonJobStatus);
		
		final JobSchedulerUpdate update = JobMonitoringCacheUpdate.jobRemoved(jobIndex, job);;		
		updateCollector.add(update);
	}
	
	
	private void onJobMoved(final int fromIndex, final int toIndex, final List<JobSchedulerUpdate> updateCollector)
	{	
		// fromIndex must be a current rank in the list.
		final String jobId = this.rankCache.get(fromIndex);
		
		// toIndex is a position in the list after the job is taken out. For example, moving 0 to 2 in
		// [a, b, c] gives [b, c, a].
		this.rankCache.remove(fromIndex);
		this.rankCache.add(toIndex, jobId);
		
		final CommonJobDescription commonJobDescription = this.retainedJobDescriptions.get(jobId);
		final CommonJobStatus commonJobStatus = this.retainedJobStatuses.get(jobId);	
		
		this.logger.finest("Job moved : " + jobId + " (from " + fromIndex + " to " + toIndex + ") - " + commonJobDescription.getJobName());
				
		final ScheduledJob job = ScheduledJobCapture.capture(commonJobDescription, commonJobStatus);
			
		// Both indexes are passed on unchanged, so toIndex keeps its after-removal meaning for
		// receivers.
		final JobSchedulerUpdate update = JobMonitoringCacheUpdate.jobMoved(fromIndex, toIndex, job);
		
		updateCollector.add(update);
	}
	

	private void onJobUpdated(final CommonQueuedJob commonQueuedJob, final List<JobSchedulerUpdate> updateCollector)
	{	
		final String jobId = commonQueuedJob.getJobId();
		final CommonJobStatus commonJobStatus = commonQueuedJob.getJobStatus();
		CommonJobDescription commonJobDescription = commonQueuedJob.getJobDescription();
		
		// The status is stored before the description check, so a job without any description
		// still has its latest status retained.
		this.retainedJobStatuses.put(jobId, commonJobStatus);
		
		// When job update events do not provide a job description, the previously retained job
		// description should be used
		//
		if (commonJobDescription != null) 
		{
			this.retainedJobDescriptions.put(jobId, commonJobDescription);
		}
		else
		{
			commonJobDescription = this.retainedJobDescriptions.get(jobId);
		}
		
		// After the fallback, the description is still null if none was ever retained for this
		// job. Such a job is not listed, so only its status is kept and no update is reported.
		if (commonJobDescription == null)
		{
			return;
		}
		
		// Gives -1 for a job that has a retained description but is no longer queued, and that -1
		// is reported in the update.
		final int jobIndex = this.rankCache.indexOf(jobId);
		
		this.logger.finest("Job updated : " + jobId + " (" + jobIndex + ") - " + commonJobDescription.getJobName());
				
		final ScheduledJob job = ScheduledJobCapture.capture(commonJobDescription, commonJobStatus);
		
		final JobSchedulerUpdate update = JobMonitoringCacheUpdate.jobUpdated(jobIndex, job);;		
		updateCollector.add(update);	
	}
	
	
	private void onJobsCleared(final List<JobSchedulerUpdate> updateCollector)
	{
		// Snapshots are built before the rank list is cleared, so the update lists the cleared
		// jobs in their former rank order.
		final int jobCount = this.rankCache.size();
		final ScheduledJob [] jobs = new ScheduledJob [jobCount];
		
		for (int i = 0; i < jobCount; i ++)
		{
			final String jobId = this.rankCache.get(i);
			final CommonJobDescription commonJobDescription = this.retainedJobDescriptions.get(jobId);	
			// Each cleared job gets a synthetic Concluded/Canceled status that replaces its
			// retained one; descriptions are left in place so the job can still be captured.
			final CommonJobStatus commonJobStatus = new ClearedJobStatus(jobId);	
			
			this.retainedJobStatuses.put(jobId, commonJobStatus);
					
			final ScheduledJob job = ScheduledJobCapture.capture(commonJobDescription, commonJobStatus);
			jobs [i] = job;
		}
		
		final JobSchedulerUpdate update = JobMonitoringCacheUpdate.jobsCleared(jobs);
		updateCollector.add(update);
		
		// Only the rank list is emptied; retained statuses and descriptions remain until
		// removeRetainedJob.
		this.rankCache.clear();
	}
	
	
	/**
	 * Status given to jobs dropped by a JobsCleared event: always Concluded with reason Canceled
	 * and no notes, stamped with the time it was built.
	 */
	private final static class ClearedJobStatus implements CommonJobStatus
	{
		ClearedJobStatus(final String jobId)
		{
			this.jobId = jobId;
			// Records the moment of clearing, since the status is built while the cleared event is
			// handled.
			this.concludedTime = new Date();
		}

		@Override
		public String getJobId() 
		{
			return this.jobId;
		}

		@Override
		public CommonJobState getJobState()
		{
			return CommonJobState.Concluded;
		}

		@Override
		public CommonJobStateReason getJobStateReason()
		{
			return CommonJobStateReason.Canceled;
		}

		@Override
		public CommonJobStateNote [] getJobStateNoteList()
		{
			// Returns a fresh empty array on each call.
			return new CommonJobStateNote [0];
		}

		public Date getConcludedTime() 
		{			
			return this.concludedTime;
		}
		
		private final String jobId;
		private final Date concludedTime;
	}
	
	
	/**
	 * Job ids in queue order, where a job's list index is its rank; holds only the jobs currently
	 * queued.
	 */
	private final List<String> rankCache;
	/**
	 * Statuses by job id, both for queued jobs and for jobs kept after removal or clearing.
	 */
	private final Map<String, CommonJobStatus> retainedJobStatuses;
	/**
	 * Descriptions by job id, with the same lifetime as the statuses.
	 */
	private final Map<String, CommonJobDescription> retainedJobDescriptions;
	
	/**
	 * True while consecutive JobsEnumerated events are being received.
	 */
	private boolean enumeratingJobs;
	
	/**
	 * Each handled event is logged at finest level.
	 */
	private final Logger logger = Log.Trace;
}
