package com.syveno.common.api.tracking;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.CommonJobStatus;

/**
 * This interface represents a job record returned by the CommonRenderer.
 * The job record represents an object that has been created from the
 * original print job and persists as the original submission is processed.
 */
public interface CommonQueuedJob extends CommonData {

    /**
     * Return the ID associated with the job. This read-
     * only attribute is furnished by the <code>CommonRenderer</code>
     * when the job is successfully submitted and may not be
     * further modified.
     *
     * @return job ID
     */
    public String getJobId();

    /**
     * Return the job description associated with this queued job.
     * All of the informational attributes specified by the job
     * description are associated with the source data defined
     * for the queue and the data describing job state (job status)
     * may span updates and queue transfers.
     *
     * @return job description
     */
    public CommonJobDescription getJobDescription();

    /**
     * Return the current job status. The job status is continuously
     * mutable attribute that describes the state of this object through
     * its persistent existence.
     *
     * @return job status
     */
    public CommonJobStatus getJobStatus();

}
