/*
 * Base class for the service proxies, holding the SeiClient they all share. The security manager
 * lives on that client, so whatever login stores there changes how every proxy of the same client
 * encodes session ids.
 */
package com.syveno.obis.sei.client;

import com.syveno.obis.security.ObisClientSecurityManager;
import com.syveno.obis.sei.api.data.locales.SupportedUnit;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.UUID;

public class ServiceProxy {

    /**
     * The client this proxy works for
     */
    protected final SeiClient client;

    protected ServiceProxy(SeiClient client) {
        this.client = client;
    }

    protected void setSecurityManager(ObisClientSecurityManager securityManager) {
        client.setSecurityManager(securityManager);
    }

    protected ObisClientSecurityManager getSecurityManager() {
        return client.getSecurityManager();
    }

    /**
     * With a security manager present, the UUID is encrypted. Without one, it is sent as its
     * 36-character text form in UTF-8 bytes, which is the form login reads in plain mode. Both
     * kinds of failure are rethrown unchecked, with the original exception as the cause.
     */
    protected byte[] encryptUuid(UUID clientSessionUuid) throws RuntimeException {
        byte[] encryptedClientSessionUuid;
        ObisClientSecurityManager securityManager = client.getSecurityManager();
        if (securityManager != null) {
            try {
                encryptedClientSessionUuid = securityManager.encryptUuid(clientSessionUuid);
            } catch (GeneralSecurityException ex) {
                String msg = "Failed to encrypt the client session UUID - " + ex.getMessage();
                throw new RuntimeException(msg, ex);
            }
        } else {
            try {
                String uuidName = clientSessionUuid.toString();
                encryptedClientSessionUuid = uuidName.getBytes("UTF-8");
            } catch (UnsupportedEncodingException ex) {
                String msg = "Failed to encode the client session UUID - " + ex.getMessage();
                throw new RuntimeException(msg, ex);
            }

        }
        return encryptedClientSessionUuid;
    }

    /**
     * Static. The capabilities proxy sends this SI unit value when it starts configuration
     * monitoring.
     */
    public static String getDefaultUnit() {
        return SupportedUnit.SI.value();
    }
}
