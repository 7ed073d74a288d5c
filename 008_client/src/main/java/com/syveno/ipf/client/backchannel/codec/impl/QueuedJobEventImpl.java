/*
 * Immutable value object for one queue-job event. The constructor wraps the supplied job list into
 * a QueuedJobsImpl tied to the queue id, and stores the event type and the two positions
 * unchanged; the getters return those stored values.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.common.api.tracking.CommonQueuedJobs;

import java.util.List;

/**
 * Queued job event implementation holding the event's type, the jobs affected by the event and the original and new positions.
 *
 */
public class QueuedJobEventImpl  implements CommonQueuedJobEvent{

	private final Type type;
	
	private final CommonQueuedJobs queuedJobs;
	
	private final int fromIndex;
	
	private final int toIndex;
	
	public QueuedJobEventImpl (final String queueId, final Type type, final List<CommonQueuedJob> queuedJobs, final int fromIndex, final int toIndex){
		this.type = type;
		// The caller's list is copied element by element, so later changes to it do not reach this
		// event, and a null list throws NullPointerException.
		this.queuedJobs = QueuedJobsImpl.buildFromList(queueId, queuedJobs);
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
	}
	
	@Override
	public Type getEventType() {
		return this.type;
	}

	@Override
	public CommonQueuedJobs getQueuedJobs() {
		return this.queuedJobs;
	}

	@Override
	public int getFromIndex() {
		return this.fromIndex;
	}

	@Override
	public int getToIndex() {
		return this.toIndex;
	}
}
