package com.syveno.common.api.tracking;

import com.syveno.common.api.CommonData;

/**
 * This interface represents a common stored job event destined
 * for a job stored listener. The following events are posted:
 *
 *   Job Inserted
 *   Job Removed
 */
public interface CommonStoredJobEvent extends CommonData {

    /**
     * Return the type of this event.
     *
     * @return event type
     */

    public CommonStoredJobEvent.Type getEventType();

    /**
     * Return the stored job object that is associated. May
     * return null in cases where a batch operation was
     * performed (i.e. remove all) and the system chose not
     * to publish the details of the remove.
     *
     * @return stored job
     */

    public CommonStoredJob getStoredJob();

    /**
     * Identifies the type of event being reported for
     * this queue. In each case these types identify
     * obvious changes that occurred to the queue between
     * two consecutive event reports.
     */

    public enum Type {
        /** one or more jobs were inserted into the queue */
        JobInserted,

        /** one or more jobs were removed from the queue */
        JobRemoved
    }

}
