package com.syveno.ipf.client;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.common.api.tracking.CommonQueuedJob;

/**
 * The job id and description are fixed at construction. The status is the only field that is not
 * final.
 */
public class IPFQueueJob implements CommonQueuedJob {

    private CommonJobStatus commonJobStatus;
    private final String jobId;
    private final CommonJobDescription commonJobDescription;

    public IPFQueueJob(String jobId, CommonJobDescription jobDescription, CommonJobStatus jobStatus) {
        this.jobId = jobId;
        commonJobDescription = jobDescription;
        commonJobStatus = jobStatus;
    }

    @Override
    public CommonJobDescription getJobDescription() {
        return commonJobDescription;
    }

    @Override
    public String getJobId() {
        return jobId;
    }

    @Override
    public CommonJobStatus getJobStatus() {
        return commonJobStatus;
    }

    public boolean isConcluded() {
        // Compares the state held in the status object given at construction.
        return commonJobStatus.getJobState().equals(CommonJobState.Concluded);
    }

    /**
     * Only a local copy of the state is changed; the job status itself is left as it is.
     */
    public void setConcluded() {
        CommonJobState state = commonJobStatus.getJobState();
        if (state != CommonJobState.Concluded) {
            state = CommonJobState.Concluded;
        }
    }
}
