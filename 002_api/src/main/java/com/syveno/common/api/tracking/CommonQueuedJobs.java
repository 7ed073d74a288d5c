package com.syveno.common.api.tracking;

import com.syveno.common.api.CommonDataList;

/**
 * The common queued job class represents a list of queued jobs
 * managed and exposed by a queued job producer. The jobs
 * represent a live queued list that may be required to be
 * refreshed on a regular basis to maintain consistency with
 * the originator.
 */
public interface CommonQueuedJobs extends CommonDataList<CommonQueuedJob> {

    /**
     * Return the qualified ID of the queue producing these
     * jobs. The queue ID is a string that is typically
     * formed by the producing queue name and the server
     * name where that queue exist.
     *
     * @return queue ID
     */

    public String getQueueId();
}
