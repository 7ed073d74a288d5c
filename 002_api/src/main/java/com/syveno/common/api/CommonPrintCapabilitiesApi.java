package com.syveno.common.api;

import java.util.UUID;

/**
 * The service in the XCPN Open Common Services to retrieve
 * server printing capabilities.
 */
public interface CommonPrintCapabilitiesApi extends CommonServiceApi
{
    /**
     * Retrieves the capabilities for the graphics server.
     *
     * @param clientSessionId   the client session ID received from login().
     * @return                  the capabilities for the graphics server.
     * @throws NoSuchClientSessionException if the clientSessionId is invalid.
     */
    // ---------------------------------------------------------------------
    public CommonPrintServerCapabilities getServerCapabilities(UUID clientSessionId)
        throws NoSuchClientSessionException;

    /**
     * Reinitializes the server capabilities.
     */
    public void reinitialize();
}
