package com.syveno.common.api.tracking;

import com.syveno.common.api.CommonData;

/**
 * The common queued job event class represents a job related event that
 * has occurred and is specific to the current list of jobs.
 */
public interface CommonQueuedJobEvent extends CommonData
{
    /**
     * Return the type of this event.
     *
     * @return event type
     */

    public Type getEventType();

    /**
     * Return the queued jobs for this event. The queued jobs
     * identify a list for which this event is associated.
     *
     * @return queued jobs associated with this event
     */

    public CommonQueuedJobs getQueuedJobs();

    /**
     * Return the index of the first impacted job in queue.
     * For insert and move events, this value represents
     * the "from" value of the elements moved. For remove
     * and clear events, this value represents the old index
     * of the first job that was actually removed. For
     * update events, this value represents the index of
     * the first updated job.
     *
     * @return event "from" position
     */

    public int getFromIndex();

    /**
     * Return the index of the last impacted job in queue.
     * For insert and move events, this value represents
     * the "to" value of the elements moved. For remove
     * and clear events, this value represents the old index
     * of the last job that was actually removed. For
     * update events, this value represents the index of
     * the last updated job.
     *
     * @return event "to" position
     */

    public int getToIndex();

    /**
     * Identifies the type of event being reported for
     * this queue. In each case these types identify
     * obvious changes that occurred to the queue between
     * two consecutive event reports.
     */

    public enum Type {
        /** a store of the queue's jobs was enumerated */
        JobsEnumerated,

        /** one or more jobs were inserted into the queue */
        JobInserted,

        /** one or more jobs were removed from the queue */
        JobRemoved,

        /** one or more jobs were moved within the queue */
        JobMoved,

        /** one or more jobs were updated in the queue */
        JobUpdated,

        /** the queue was cleared or reset */
        JobsCleared
    }

}
