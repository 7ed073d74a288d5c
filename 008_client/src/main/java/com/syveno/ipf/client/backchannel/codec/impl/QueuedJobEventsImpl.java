/*
 * Holds the queued-job events of one queue, tagged with that queue's id. buildFromList copies the
 * given events into a fresh ArrayList before calling the constructor, which passes the list to the
 * AbstractCommonDataList base with Construction.ByCopy and keeps the id for getQueueId.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.common.api.tracking.CommonQueuedJobEvents;
import com.syveno.common.api.util.collections.AbstractCommonDataList;

import java.util.ArrayList;
import java.util.List;

public class QueuedJobEventsImpl extends AbstractCommonDataList<CommonQueuedJobEvent> implements
		CommonQueuedJobEvents {

	private final String queueId;

	public static QueuedJobEventsImpl buildFromList(final String queueId, final List<CommonQueuedJobEvent> queuedJobEvents) {
		final ArrayList<CommonQueuedJobEvent> queuedJobEventList = new ArrayList<CommonQueuedJobEvent>();
		// Iterating a null list throws NullPointerException here.
		for (CommonQueuedJobEvent queuedJobEvent : queuedJobEvents) {
			queuedJobEventList.add(queuedJobEvent);
		}
		return new QueuedJobEventsImpl(queueId, queuedJobEventList);
	}

	
	public QueuedJobEventsImpl(final String queueId, final ArrayList<CommonQueuedJobEvent> queuedJobEvents) {
		super(queuedJobEvents, Construction.ByCopy);
		this.queueId = queueId;
	}


	@Override
	protected CommonQueuedJobEvent[] createEmptyArray() {
		// The array's runtime type is QueuedJobEventImpl[], so an array built from it can hold
		// only that implementation.
		return new QueuedJobEventImpl[0];
	}


	@Override
	public String getQueueId() {
		return this.queueId;
	}

}
