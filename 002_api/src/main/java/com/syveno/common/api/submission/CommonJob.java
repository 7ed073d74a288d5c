package com.syveno.common.api.submission;

import com.syveno.common.api.CommonData;

import java.util.List;

/**
 * This interface represents a submitted job ticket. The
 * job will contain all of the documents with the job.
 */
public interface CommonJob extends CommonData {

    /**
     * Return the name of the owner associated with this print job.
     * This value may be an empty string or an ambiguous value if
     * authorization is disabled.
     *
     * @return job owner name
     */
    public String getOwnerName();

    /**
     * Return the name of the target rendering that will be
     * produced for these documents.  Each target rendering
     * is typically associated with a default set of print
     * settings that will be implicitly applied to each input
     * document.
     *
     * @return rendering name
     */
    public String getName();

    /**
     * Return the notes associated with this job.
     *
     * @return job notes
     */
    public String getNotes();

    /**
     * Return a list of job documents. The returned list is always
     * non-empty and maintains an implicit sequence order.
     *
     * @return job document list (non-null and non-empty)
     */
    public List<CommonDocument> getDocuments();
}
