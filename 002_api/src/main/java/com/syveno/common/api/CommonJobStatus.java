package com.syveno.common.api;

import java.util.Date;

/**
 * Represents a job status.
 */
public interface CommonJobStatus extends CommonData
{
    /**
     * Retrieves the job identifier.
     * 
     * @return the job identifier
     */
    public String getJobId();

    /**
     * Retrieves the job state.
     * 
     * @return the job state
     */
    public CommonJobState getJobState();

    /**
     * Retrieves the job state reason.
     * 
     * @return the job state reason
     */
    public CommonJobStateReason getJobStateReason();

    /**
     * Retrieves the job state note.
     * 
     * @return the job state note list
     */
    public CommonJobStateNote[] getJobStateNoteList();

    /**
     * Retrieves the time when the job has reached the concluded state.
     *
     * @return the time when the job has reached the concluded state, or
     * <code>null</code> if the job is not in the concluded state.
     */
    public Date getConcludedTime();
}
