/*
 * Holds the identity of a print job, its id, name, owner and creation time, exactly as given to
 * the constructor, with no validation.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.tracking.CommonJobDescription;

import java.util.Date;

public class JobDescriptionImpl implements CommonJobDescription
{

  public JobDescriptionImpl( String jobId, String jobName, String ownerName, Date createdTime ) {
    this.jobId = jobId;
    this.jobName = jobName;
    this.ownerName = ownerName;
    // The Date is stored by reference, so later changes to the caller's Date object show through
    // getCreatedTime.
    this.createdTime = createdTime;
  }

  @Override
  public Date getCreatedTime() {
    return createdTime;
  }

  @Override
  public String getJobId() {
    return jobId;
  }

  @Override
  public String getJobName() {
    return jobName;
  }

  @Override
  public String getOwnerName() {
    return ownerName;
  }

  private final Date createdTime;
  
  private final String jobId;

  private final String jobName;

  private final String ownerName;

}
