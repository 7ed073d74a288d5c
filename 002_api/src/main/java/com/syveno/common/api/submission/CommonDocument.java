package com.syveno.common.api.submission;

import com.syveno.common.api.CommonData;

import java.net.URI;

/**
 * This interface represents a common document.
 */
public interface CommonDocument extends CommonData {

    /**
     * Return the unique identifier that references the
     * document.
     *
     * @return document identifier
     */
    public String getId();

    /**
     * Return the name of this document.
     *
     * @return document name
     */
    public String getName();

    /**
     * Return the supplemental notes associated with this document.
     *
     * @return document notes
     */
    public String getNotes();

    /**
     * If this document refers to a reference file or web resource
     * this method will return a valid URI for that reference.
     * Otherwise, if this document is an inline data element, this
     * method will return null.
     *
     * @return document URI or null
     */
    public URI getUri();
}
