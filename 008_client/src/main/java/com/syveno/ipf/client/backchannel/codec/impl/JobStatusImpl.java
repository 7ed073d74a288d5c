/*
 * Snapshot of one job's status: its state, the reason for that state, a list of notes and the time
 * it concluded. Every value is stored as passed except the notes, which are turned into an array
 * once.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateNote;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;

import java.util.Date;
import java.util.List;

public class JobStatusImpl implements CommonJobStatus
{

  public JobStatusImpl( String jobId, CommonJobState jobState, CommonJobStateReason jobStateReason,
      List<CommonJobStateNote> jobStateNotes, Date concludedTime)
  {
    this.jobId = jobId;
    this.jobState = jobState;
    this.jobStateReason = jobStateReason;
    // The list is copied into a new array, so later edits to the caller's list do not change the
    // notes; jobStateNotes must be non-null. getJobStateNoteList returns this same array on every
    // call, so a caller that changes its elements changes the status.
    this.jobStateNotes = jobStateNotes.toArray(new CommonJobStateNote[jobStateNotes.size()]);
    this.concludedTime = concludedTime;
  }

  @Override
  public String getJobId() {
    return jobId;
  }

  @Override
  public CommonJobState getJobState() {
    return jobState;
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

  private final String jobId;

  private final CommonJobState jobState;

  private final CommonJobStateReason jobStateReason;

  private final CommonJobStateNote[] jobStateNotes;
  
  private final Date concludedTime;

}
