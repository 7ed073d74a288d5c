/*
 * Holds a tracked job's id, description and current status, and lets the caller mark the job
 * concluded by replacing the status object. The id and description are fixed at construction; the
 * status changes only through setConcluded, and isConcluded reads whichever status is current.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateNote;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.obis.sei.codec.bean2api.impl.JobStatusImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OciQueueJob implements CommonQueuedJob {

    private CommonJobStatus obisJobStatus;
    private final String jobId;

    private final CommonJobDescription obisJobDescription;

    public OciQueueJob(String jobId, CommonJobDescription obisJobDescription,
                       CommonJobStatus obisJobStatus) {
        this.jobId = jobId;
        this.obisJobDescription = obisJobDescription;
        this.obisJobStatus = obisJobStatus;
    }

    @Override
    public CommonJobDescription getJobDescription() {
        return obisJobDescription;
    }

    @Override
    public String getJobId() {
        return this.jobId;
    }

    @Override
    public CommonJobStatus getJobStatus() {
        return this.obisJobStatus;
    }

    public boolean isConcluded() {
        // Reads the state from the current status object, so it reflects any earlier setConcluded
        // call.
        return this.obisJobStatus.getJobState().equals(CommonJobState.Concluded);
    }

    public void setConcluded() {
        CommonJobState jobState = this.obisJobStatus.getJobState();
        // An already concluded job keeps its existing status, so repeat calls leave its reason,
        // notes and timestamp untouched.
        if (jobState != CommonJobState.Concluded) {
            jobState = CommonJobState.Concluded;
            CommonJobStateReason jobStateReason = CommonJobStateReason.Transferred;
            List<CommonJobStateNote> jobStateNotes = new ArrayList<>();
            Date stateTimeStamp = Calendar.getInstance().getTime();
            // A new status replaces the old one rather than changing it, carrying the same job id,
            // the reason Transferred, an empty note list and the current time.
            this.obisJobStatus = new JobStatusImpl(jobId, jobState, jobStateReason, jobStateNotes, stateTimeStamp);
        }
    }

}
