package com.syveno.obis.oci.client.backend;

/**
 * Notification is a mechanism used to be updated about system changes.
 */
public enum OciNotification {

    /** Status. */
    FeedInfo(109),
    /** Queue. */
    JobList(103);

    /** OCI Notification ID. */
    private final int ociId;

    /**
     * Constructor of enum class.
     * 
     * @param id the Oci notification Id.
     */
    private OciNotification(final int id) {
        // Each constant carries a fixed OCI id. getOciId is package-private, so only this package
        // reads it.
        this.ociId = id;
    }

    /**
     * Default getter for ociId attribute.
     * 
     * @return the ociId
     */
    int getOciId() {
        return this.ociId;
    }

}
