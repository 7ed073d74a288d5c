package com.syveno.common.api.tracking;

/**
 * This interface provides access to information from a
 * server how many jobs are in the current queue.
 */

public interface CommonJobsInQueue {

    /**
     * Return the number of jobs in queue.  This includes jobs in
     * <code>held</code>, <code>pending</code>, <code>processing</code>,
     * or <code>aborted</code> state.
     *
     * @return the number of jobs in queue
     */

    public int getJobCountInQueue();

    /**
     * Return the current queue or <code>null</code>
     * if no queued jobs exist.
     *
     * @return the current queue
     */

    public CommonQueuedJobs getQueuedJobs();
}
