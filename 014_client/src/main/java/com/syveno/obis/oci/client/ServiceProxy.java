/*
 * Base for service proxies that holds the client and OCI backend shared by subclasses, such as the
 * capabilities proxy, which reaches the backend through getOciBackend.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.api.CommonServiceListApi;
import com.syveno.common.client.api.CommonClientApi;
import com.syveno.obis.oci.client.backend.OciBackend;

/**
 * The Service Proxy base class
 */
public class ServiceProxy {

    private final ObisOciClient client;
    private final OciBackend backend;

    protected ServiceProxy(ObisOciClient client, OciBackend backend) {
        this.client = client;
        this.backend = backend;
    }

    protected CommonClientApi getClient() {
        return client;
    }

    /**
     * Returns the same client object as getClient, seen through its service-list interface.
     */
    protected CommonServiceListApi getServices() {
        return client;
    }

    protected OciBackend getOciBackend() {
        return backend;
    }
}
