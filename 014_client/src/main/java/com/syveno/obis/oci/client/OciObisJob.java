/*
 * Wraps a job so that its documents, notes and owner come from the wrapped job, while its name is
 * replaced by the one given at construction.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonJob;

import java.util.List;

public class OciObisJob implements CommonJob {

    private final String jobName;

    private final CommonJob job;

    public OciObisJob(CommonJob job, String jobName) {
        this.job = job;
        this.jobName = jobName;
    }

    @Override
    public List<CommonDocument> getDocuments() {
        return this.job.getDocuments();
    }

    /**
     * Returns the replacement name and never the wrapped job's own name.
     */
    @Override
    public String getName() {
        return this.jobName;
    }

    @Override
    public String getNotes() {
        return this.job.getNotes();
    }

    @Override
    public String getOwnerName() {
        return this.job.getOwnerName();
    }

}
