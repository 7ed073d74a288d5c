/*
 * Implements the login API for the OCI client by delegating session login and logout to the shared
 * OciBackend and logging each session UUID. A login failure is rethrown as an unchecked
 * WebServiceException, and a logout failure is logged and turned into
 * NoSuchClientSessionException. The session status check refuses only when the backend reports it
 * must log out; otherwise it returns a fixed status that never asks the client to log out.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.api.CommonClientSessionStatus;
import com.syveno.common.api.CommonLoginApi;
import com.syveno.common.api.LoginDeniedException;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.obis.oci.client.backend.OciBackend;
import com.syveno.obis.oci.client.backend.OciBackendException;

import java.util.Locale;
import java.util.UUID;

import javax.xml.ws.WebServiceException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoginServiceProxy extends ServiceProxy implements CommonLoginApi {

    public LoginServiceProxy(ObisOciClient client, OciBackend backend) {
        super(client, backend);
    }

    //----------------------------------------------------------------------------------------------------------
    //                  Operation login
    //----------------------------------------------------------------------------------------------------------

    public UUID login(String applicationName, String authorizationKey) throws LoginDeniedException {
        UUID uuid;
        try {
            final OciBackend backend = getOciBackend();
            // Only the application name reaches the backend; authorizationKey is not passed on.
            uuid = backend.login(applicationName);
            log.info("login session: " + uuid);
        } catch (OciBackendException e) {
            String msg = "Login failed - " + e.getMessage();
            // The backend failure surfaces as an unchecked WebServiceException, not as the
            // declared LoginDeniedException.
            throw new WebServiceException(msg, e);
        }
        return uuid;
    }

    public void logout(UUID clientSessionUuid) throws NoSuchClientSessionException {
        try {
            final OciBackend backend = getOciBackend();
            backend.logout(clientSessionUuid);
            log.info("logout session: " + clientSessionUuid);
        } catch (OciBackendException e) {
            log.error("Logout failed", e);
            // The backend failure is logged first, then rethrown as NoSuchClientSessionException
            // with the original as cause.
            throw new NoSuchClientSessionException(e);
        }
    }

    //----------------------------------------------------------------------------------------------------------
    //                  Operation getClientSessionStatus
    //----------------------------------------------------------------------------------------------------------

    public CommonClientSessionStatus getClientSessionStatus(UUID clientSessionId) throws NoSuchClientSessionException {
        final OciBackend backend = getOciBackend();
        // The backend's hasToLogout flag is checked on each call, and when it is set the status
        // request fails instead of returning a status.
        if (backend.hasToLogout())
            throw new NoSuchClientSessionException("Can not opened a new Oci session");

        // The returned status is constant: no logout needed, a null reason and a delay of -1.
        return new CommonClientSessionStatus() {

            public boolean hasToLogout() {
                return false;
            }

            public ReasonToLogout getReasonToLogout() {
                return null;
            }

            public int getDelayBeforeLoggedOut() {
                return -1;
            }
        };
    }

    //----------------------------------------------------------------------------------------------------------
    //                  Operation getDefaultLocale
    //----------------------------------------------------------------------------------------------------------
    public Locale getDefaultLocale(UUID clientSessionUuid) throws NoSuchClientSessionException {
        // Returns the JVM default locale for every session id.
        return Locale.getDefault();
    }

    private static final Logger log = LogManager.getLogger(LoginServiceProxy.class);
}
