/*
 * Immutable JobSchedulerUpdate built by static factories, one for each event type, each of which
 * fixes the index range the update covers. Batch updates span the whole array, while single-job
 * updates carry one job with equal or moved indexes.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.publisher.client.data.feedback.JobSchedulerUpdate;
import com.syveno.publisher.client.data.feedback.ScheduledJob;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class JobMonitoringCacheUpdate implements JobSchedulerUpdate
{	
	static final JobMonitoringCacheUpdate jobsEnumerated(final ScheduledJob [] jobs)
	{	
		final int jobCount = jobs.length;
		// Empty batches get fromIndex -1 and toIndex -1, the same convention onJobsEnumerated
		// treats as an empty list; three jobs give 0 and 2.
		final int fromIndex = jobCount > 0 ? 0 : -1;
		final int toIndex = jobCount - 1;
		
		return new JobMonitoringCacheUpdate(Type.JobsEnumerated, fromIndex, toIndex, jobs);
	}
	
	
	static final JobMonitoringCacheUpdate jobsCleared(final ScheduledJob [] jobs)
	{
		final int jobCount = jobs.length;
		final int fromIndex = jobCount > 0 ? 0 : -1;
		final int toIndex = jobCount - 1;
		
		return new JobMonitoringCacheUpdate(Type.JobsCleared, fromIndex, toIndex, jobs);
	}
	
	
	static final JobMonitoringCacheUpdate jobInserted(final int index, final ScheduledJob job)
	{		
		// The varargs parameter wraps the single job into a one-element list, and both indexes
		// equal the job's rank.
		return new JobMonitoringCacheUpdate(Type.JobInserted, index, index, job);
	}
	
	
	static final JobMonitoringCacheUpdate jobRemoved(final int index, final ScheduledJob job)
	{		
		return new JobMonitoringCacheUpdate(Type.JobRemoved, index, index, job);
	}
	
	
	static final JobMonitoringCacheUpdate jobUpdated(final int index, final ScheduledJob job)
	{		
		return new JobMonitoringCacheUpdate(Type.JobUpdated, index, index, job);
	}
	
	
	static final JobMonitoringCacheUpdate jobMoved(final int fromIndex, final int toIndex, final ScheduledJob job)
	{		
		return new JobMonitoringCacheUpdate(Type.JobMoved, fromIndex, toIndex, job);
	}

	
	private JobMonitoringCacheUpdate(final Type type, final int fromIndex, final int toIndex, final ScheduledJob ...jobs)
	{
		// Wrapped read-only so callers of getJobs cannot change the list.
		final List<ScheduledJob> jobList = Arrays.asList(jobs);
		
		this.type = type;
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
		this.jobs = Collections.unmodifiableList(jobList);
	}
	
	
	@Override
	public Type getType()
	{
		return this.type;
	}

	
	@Override
	public int getFromIndex()
	{
		return this.fromIndex;
	}

	
	@Override
	public int getToIndex()
	{
		return this.toIndex;
	}

	
	@Override
	public List<ScheduledJob> getJobs()
	{
		return this.jobs;
	}
	
	
	private final Type type;
	private final int fromIndex;
	private final int toIndex;	
	private final List<ScheduledJob> jobs;
}
