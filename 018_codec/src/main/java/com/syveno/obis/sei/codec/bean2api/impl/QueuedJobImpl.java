/*
 * Holds one job in a queue. The constructor stores the job id, its status and its description in
 * final fields, and each getter returns the stored reference as given, with no validation.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.common.api.tracking.CommonQueuedJob;

public class QueuedJobImpl implements CommonQueuedJob {

  /********/
  /* Data */
  /********/

  private final CommonJobDescription jobDescription;
  private final String jobId;
  private final CommonJobStatus jobStatus;

  /****************/
  /* Constructors */
  /****************/

  public QueuedJobImpl(String jobId,
                       CommonJobStatus jobStatus,
                       CommonJobDescription jobDescription) {
    this.jobId = jobId;
    this.jobStatus = jobStatus;
    this.jobDescription = jobDescription;
  }

  /*************************/
  /* CommonQueuedJob Impl */
  /*************************/

  @Override
  public CommonJobDescription getJobDescription() {
    return this.jobDescription;
  }

  @Override
  public String getJobId() {
    return this.jobId;
  }

  @Override
  public CommonJobStatus getJobStatus() {
    return this.jobStatus;
  }
}
