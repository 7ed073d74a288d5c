/*
 * Answers server capability queries by first checking the client session with the OCI backend and
 * then returning the backend's capabilities. The backend is the one held by ServiceProxy.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.api.CommonPrintCapabilitiesApi;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.obis.oci.client.backend.OciBackend;

import java.util.UUID;

public class PrintCapabilitiesServiceProxy extends ServiceProxy implements CommonPrintCapabilitiesApi {

    public PrintCapabilitiesServiceProxy(ObisOciClient client, OciBackend backend) {
        super(client, backend);
    }

    /**
     * Does nothing, since this proxy keeps no state of its own beyond what ServiceProxy stores.
     */
    @Override
    public void reinitialize() {
    }

    @Override
    public CommonPrintServerCapabilities getServerCapabilities(UUID clientSessionUuid)
            throws NoSuchClientSessionException {
        final OciBackend backend = getOciBackend();
        // A session UUID the backend does not accept is rejected with NoSuchClientSessionException
        // before capabilities are read.
        if (!backend.checkClientSession(clientSessionUuid)) {
            throw new NoSuchClientSessionException("The OCI session is invalid");
        }
        return backend.getOciServerCapabilities();
    }

}
