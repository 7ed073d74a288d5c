package com.syveno.obis.oci.client.backend;

import com.syveno.obis.ojt.codec.OjtVersion;
import com.syveno.obis.ojt.media.OjtMediaResources;

import java.net.InetAddress;
import java.util.UUID;

/**
 * Oci backend used to handle the client oci session.
 * It is responsible to share the oci session with the oci services.
 * It keep the server status updated and provide the capabilities of the server.
 *
 */
public interface OciBackend {

    /**
     * get the server IP address
     * @return server IP address
     */
    public InetAddress getServerAddress();

    /**
     * Check the sessionUUID received.
     * @param sessionUuid
     * @return true if the client session is correct.
     */
    public boolean checkClientSession(UUID sessionUuid);

    /**
     * Returns the UUID that identifies this client session in later calls such as logout and
     * checkClientSession.
     */
    public UUID login(String applicationName) throws OciBackendException;

    /**
     * The UUID must be the one returned by the most recent login.
     */
    public void logout(UUID uuid) throws OciBackendException;

    /**
     * True once the backend could not reach the server during periodic polling, and the client
     * should log out.
     */
    public boolean hasToLogout();

    /**
     * Get printer status information
     * @return the Oci Server status
     */
    public OciServerStatus getOciServerStatus();

    /**
     * Get printer capabilities information
     * @return the Oci Server Capabilities
     */
    public OciServerCapabilities getOciServerCapabilities();

    /**
     * Get the media resources
     * @return the Ojt Media resources available for the server
     */
    public OjtMediaResources getOjtMediaResources();

    /**
     * Get the OjtVersion installed on the client side.
     * @return the Ojt version
     */
    public OjtVersion getOjtVersion();

}
