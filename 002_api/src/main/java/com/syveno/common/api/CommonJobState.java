package com.syveno.common.api;

/**
 * Enumerates the list of possible states for a job.
 */
public enum CommonJobState
{
    /**
     * The job is being spooled/rasterized/printed or waiting for
     * a resource required while being printed.
     * (a goal remains to print the job).
     */
    Active,

    /**
     * The job is waiting for a resource required in order to be
     * printed (a goal remains to print the job). 
     */
    Pending,

    /**
     * The job has completed. 
     */
    Concluded,
};
