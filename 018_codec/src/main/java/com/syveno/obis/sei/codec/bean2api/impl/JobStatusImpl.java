/*
 * Snapshot of a job's status, fixed at construction: its id, state, reason, notes and the time it
 * concluded. The notes list is turned into an array once in the constructor, and
 * getJobStateNoteList hands back that same array on each call.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateNote;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;

import java.util.Date;
import java.util.List;

/**
 * Implementation of CommonJobStatus.
 */
public class JobStatusImpl implements CommonJobStatus {

    // jobId
    final private String jobId ;

    final private CommonJobState jobState ;

    final private CommonJobStateReason jobStateReason ;

    final private CommonJobStateNote[] jobStateNotes ;

    // Date/time concluded
    final private Date concludedTime;

    public JobStatusImpl(String jobId, CommonJobState jobState, CommonJobStateReason jobStateReason, List<CommonJobStateNote> jobStateNotes, Date concludedTime) {
        this.jobId = jobId;
        this.jobState = jobState;
        this.jobStateReason = jobStateReason;
        // The array is sized to the list, so an empty list gives an empty array rather than null,
        // while a null list fails here with a NullPointerException. Later changes to the list do
        // not reach this object.
        this.jobStateNotes = jobStateNotes.toArray(new CommonJobStateNote[jobStateNotes.size()]);
        this.concludedTime = concludedTime;
    }

    @Override
    public String getJobId() {
        return jobId;
    }

    @Override
    public CommonJobState getJobState() {
        return jobState ;
    }

    @Override
    public CommonJobStateNote[] getJobStateNoteList() {
        return jobStateNotes;
    }

    @Override
    public CommonJobStateReason getJobStateReason() {
        return jobStateReason;
    }

    @Override
    public Date getConcludedTime() {
        return concludedTime;
    }

}
