/*
 * Entry point for an OCI client: hands out a session, which can fail with OciSessionException, and
 * registers or removes backend listeners, each tied to a notification type.
 */
package com.syveno.obis.oci.client.service.api;

import com.syveno.obis.oci.client.backend.OciBackendListener;
import com.syveno.obis.oci.client.backend.OciNotification;

public interface OciService {

    public OciSession getOciSession() throws OciSessionException;

    public void addBackendListener(OciBackendListener listener, final OciNotification ociNotification);

    public void removeBackendListener(OciBackendListener listener, final OciNotification ociNotification);

}
