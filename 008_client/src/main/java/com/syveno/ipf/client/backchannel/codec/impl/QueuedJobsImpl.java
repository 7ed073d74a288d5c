/*
 * Holds the jobs of one queue together with that queue's id. buildFromList iterates the given list
 * into a new ArrayList, so a null list throws NullPointerException and later changes to the source
 * are not seen. The constructor then hands that list to AbstractCommonDataList with
 * Construction.ByCopy.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobs;
import com.syveno.common.api.util.collections.AbstractCommonDataList;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements a list of CommonQueuedJob, and it has the queueId owner of the jobs list.
 * 
 */
public class QueuedJobsImpl extends AbstractCommonDataList<CommonQueuedJob> implements
		CommonQueuedJobs {

	private final String queueId;

	public static QueuedJobsImpl buildFromList(final String queueId, final List<CommonQueuedJob> queuedJobs) {
		final ArrayList<CommonQueuedJob> queuedJobList = new ArrayList<CommonQueuedJob>();
		for (CommonQueuedJob queuedJob : queuedJobs) {
			queuedJobList.add(queuedJob);
		}
		return new QueuedJobsImpl(queueId, queuedJobList);
	}

	
	public QueuedJobsImpl(final String queueId, final ArrayList<CommonQueuedJob> queuedJobs) {
		super(queuedJobs, Construction.ByCopy);
		this.queueId = queueId;
	}


	@Override
	protected CommonQueuedJob[] createEmptyArray() {
		// Typed empty array for the base class; its runtime type is QueuedJobImpl[], not the
		// interface type.
		return new QueuedJobImpl[0];
	}


	@Override
	public String getQueueId() {
		return queueId;
	}

}
