package com.syveno.common.api.tracking;

import com.syveno.common.api.CommonDataList;

/**
 * The common queued job event class represents a list of event reports
 * associated with a queued job producer. These events may be obtained
 * by explicitly listening for events from the queued job producer.
 */
public interface CommonQueuedJobEvents extends CommonDataList<CommonQueuedJobEvent> {

    /**
     * Return the qualified ID of the queue that produced
     * this list of events. The queue ID is a string that
     * is typically formed by the producing queue name and
     * the server name where that queue exist.
     *
     * @return queue ID
     */

    public String getQueueId();
}
