/*
 * Immutable holder for a job's identifier, name, owner and creation time. Each is stored exactly
 * as passed to the constructor with no checks, so any of them may be null.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.tracking.CommonJobDescription;

import java.util.Date;

/**
 * Implementation of CommonJobDescription.
 */
public class JobDescriptionImpl implements CommonJobDescription {

    /**
     * The Date reference is kept as given, so if the caller later changes that Date object, the
     * change shows through getCreatedTime.
     */
    final private Date createdTime;
    final private String jobId;
    final private String jobName;
    final private String ownerName;

    public JobDescriptionImpl(String jobId, String jobName, String ownerName, Date createdTime) {
        this.jobId = jobId;
        this.jobName = jobName;
        this.ownerName = ownerName;
        this.createdTime = createdTime;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public String getJobId() {
        return jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public String getOwnerName() {
        return ownerName;
    }
}
