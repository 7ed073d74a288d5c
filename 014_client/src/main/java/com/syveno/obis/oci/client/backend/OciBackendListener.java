package com.syveno.obis.oci.client.backend;

/**
 * Interface to be implemented by all class that want to be informed about OCI
 * server changes
 */
public interface OciBackendListener {

    /**
     * Event produced to notify server status has changed.
     * 
     * @param evt the status change event
     */
    public void ociStatusChanged(final OciBackendEvent evt);

}
