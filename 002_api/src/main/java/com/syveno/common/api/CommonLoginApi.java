package com.syveno.common.api;

import java.util.Locale;
import java.util.UUID;

/**
 * The service in the Open Common Services to manage client sessions.
 */
public interface CommonLoginApi extends CommonServiceApi
{
    /**
     * Logs the client on the XCPN Open Common Services.
     *
     * @param userName      the name of the user requesting the login
     * @param authKey       the authorization key
     * @return              the (opaque) client session ID to use for the other
     *                      services of the XCPN Open Common Services
     * @throws LoginDeniedException if the user does not have the required
     *                              access rights for this service, or the
     *                              authorization key is invalid
     */
    // ---------------------------------------------------------------------
    public UUID login(String userName, String authKey)
            throws LoginDeniedException;

    /**
     * Retrieves the status of the client session.
     *
     * @param clientSessionId   the client session ID received from login()
     * @return                  the status of the client session
     * @throws NoSuchClientSessionException if the clientSessionId is invalid
     */
    // ---------------------------------------------------------------------
    public CommonClientSessionStatus getClientSessionStatus(UUID clientSessionId)
            throws NoSuchClientSessionException;

    /**
     * Retrieves the default locale to be used for the client session.
     *
     * @param clientSessionId   the client session ID received from login()
     * @return                  the default locale to be used for the client session
     * @throws NoSuchClientSessionException if the clientSessionId is invalid
     */
    // ---------------------------------------------------------------------
    public Locale getDefaultLocale(UUID clientSessionId)
            throws NoSuchClientSessionException;

    /**
     * Logs out of the XCPN Open Common Services.
     *
     * @param clientSessionId   the client session ID received from login()
     * @throws NoSuchClientSessionException if the clientSessionId is invalid
     */
    public void logout(UUID clientSessionId)
        throws NoSuchClientSessionException;
}
