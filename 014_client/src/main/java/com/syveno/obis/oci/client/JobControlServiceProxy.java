/*
 * Provides the job-control API of the OCI client. Like the sibling proxies, it is built from the
 * owning ObisOciClient and the OciBackend that the client passes to every proxy.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.api.CommonJobControlApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.obis.oci.client.backend.OciBackend;

import java.util.UUID;

public class JobControlServiceProxy extends ServiceProxy implements CommonJobControlApi {

    public JobControlServiceProxy(ObisOciClient client, OciBackend backend) {
        super(client, backend);
    }

    public void scheduleCancelJobRequest(UUID clientSessionUuid, String jobId) throws NoSuchClientSessionException {
    }

}
