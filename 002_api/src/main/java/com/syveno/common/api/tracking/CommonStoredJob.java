package com.syveno.common.api.tracking;

import com.syveno.common.api.CommonData;

/**
 * Represents an single instance of a job that is held in a persistent store.
 */
public interface CommonStoredJob extends CommonData {

    /**
     * Return the job description associated with this stored job.
     * The job description includes descriptive information that
     * is common to the job as it processed and through its
     * persistent stored life.
     *
     * @return job description
     */
    public CommonJobDescription getJobDescription();

}
