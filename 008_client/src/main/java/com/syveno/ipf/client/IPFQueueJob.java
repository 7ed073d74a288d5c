/*
 * Holds one queued job's fixed id and description together with a status that can be switched to
 * Concluded. setConcluded builds a new status object that copies the old one's id, reason and
 * notes instead of modifying the old one.
 */
package com.syveno.ipf.client;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.ipf.client.backchannel.codec.impl.JobStatusImpl;

import java.util.Arrays;
import java.util.Date;

public class IPFQueueJob implements CommonQueuedJob {

    /**
     * Left non-final because setConcluded replaces the whole status object.
     */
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
        // Compares the state of the current job status.
        return commonJobStatus.getJobState().equals(CommonJobState.Concluded);
    }

    /**
     * Replaces the job status by a concluded one, keeping its reason and notes.
     */
    public void setConcluded() {
        CommonJobState state = commonJobStatus.getJobState();
        // An already concluded status is left untouched, so repeated calls keep the date stored
        // the first time.
        if (state != CommonJobState.Concluded) {
            // The note array is wrapped with Arrays.asList, and the current time becomes the new
            // status's date.
            commonJobStatus = new JobStatusImpl(commonJobStatus.getJobId(), CommonJobState.Concluded, commonJobStatus.getJobStateReason(),
                    Arrays.asList(commonJobStatus.getJobStateNoteList()), new Date());
        }
    }
}
