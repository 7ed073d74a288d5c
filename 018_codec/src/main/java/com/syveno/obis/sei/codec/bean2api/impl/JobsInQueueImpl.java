/*
 * Carries a queue's job count together with the queued jobs it describes. The two are stored
 * independently, so nothing here checks that the count matches the number of jobs in queuedJobs.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.tracking.CommonJobsInQueue;
import com.syveno.common.api.tracking.CommonQueuedJobs;

/**
 * Implementation of CommonJobsInQueue.
 */
public class JobsInQueueImpl implements CommonJobsInQueue {

    // jobCountInQueue
    final private int jobCountInQueue;

    // queuedJobs
    final private CommonQueuedJobs queuedJobs;

    public JobsInQueueImpl(int jobCountInQueue, CommonQueuedJobs queuedJobs) {
        this.jobCountInQueue = jobCountInQueue;
        this.queuedJobs = queuedJobs;
    }

    @Override
    public int getJobCountInQueue() {
        return jobCountInQueue;
    }

    @Override
    public CommonQueuedJobs getQueuedJobs() {
        return queuedJobs;
    }

}
