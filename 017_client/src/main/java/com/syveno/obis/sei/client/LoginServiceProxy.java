/*
 * Handles login, session status and logout against a LoginPort, and decides for the whole client
 * whether later traffic is encrypted. On login it loads the key material from a classpath folder
 * and sends the client's public key, signature and version. The response selects one of two modes:
 * encrypted, where a client security manager built from the server key is stored on the shared
 * SeiClient and the session id is decrypted, or plain, where the manager is cleared and the id is
 * read as text. Every other proxy of the same client encodes session ids according to that stored
 * manager, so login must come first. All failures surface as LoginDeniedException with a mapped
 * reason.
 */
package com.syveno.obis.sei.client;

import com.syveno.common.api.CommonClientSessionStatus;
import com.syveno.common.api.CommonLoginApi;
import com.syveno.common.api.LoginDeniedException;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.obis.security.ObisClientSecurityManager;
import com.syveno.obis.security.ObisSecurityManager;
import com.syveno.obis.sei.api.faults.ServiceDeniedFaultInfo;
import com.syveno.obis.sei.api.faults.SupportedServiceDeniedReason;
import com.syveno.obis.sei.api.service.login.GetClientSessionStatusRequest;
import com.syveno.obis.sei.api.service.login.GetClientSessionStatusResponse;
import com.syveno.obis.sei.api.service.login.LoginPort;
import com.syveno.obis.sei.api.service.login.LoginRequest;
import com.syveno.obis.sei.api.service.login.LoginResponse;
import com.syveno.obis.sei.api.service.login.LogoutRequest;
import com.syveno.obis.sei.api.service.login.NoSuchClientProfileFault;
import com.syveno.obis.sei.api.service.login.NoSuchClientSessionFault;
import com.syveno.obis.sei.api.service.login.ServiceDeniedFault;
import com.syveno.obis.sei.codec.bean2api.impl.ClientSessionStatusImpl;

import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.SSLHandshakeException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoginServiceProxy extends ServiceProxy implements CommonLoginApi {

    private LoginPort httpLoginPort;

    private LoginPort httpsLoginPort;

    /**
     * Read from the client once, at construction, and sent with every login request.
     */
    private final String clientVersion;

    /**
     * Classpath folder whose URL is passed to both security managers as the location of the key
     * material.
     */
    private static final String KEY_RESOURCES = "com/syveno/obis/sei/client/";

    public LoginServiceProxy(LoginPort loginPort, SeiClient client) {
        super(client);
        clientVersion = client.getVersion();
        this.httpLoginPort = loginPort;
        this.httpsLoginPort = null;
    }

    public LoginServiceProxy(LoginPort httpsLoginPort, LoginPort httpLoginPort, SeiClient client) {
        super(client);
        clientVersion = client.getVersion();
        this.httpsLoginPort = httpsLoginPort;
        this.httpLoginPort = httpLoginPort;
    }

    /**
     * Public, unlike the port selectors of the other proxies. The rule is the same: the HTTPS port
     * only when it is set and the client is on HTTPS.
     */
    public LoginPort getActiveLoginPort() {
        if (client.connectedThroughHttps() && this.httpsLoginPort != null) {
            return this.httpsLoginPort;
        } else {
            return this.httpLoginPort;
        }

    }

    @Override
    public Locale getDefaultLocale(UUID clientSessionUuid) throws NoSuchClientSessionException {
        // The answer is this JVM's default locale; nothing is sent to the server.
        return Locale.getDefault();
    }

    @Override
    public UUID login(String applicationName, String authorizationKey) throws LoginDeniedException {
        // Load the client security keys used to exchange encrypted data with the server.

        ClassLoader classLoader = getClass().getClassLoader();
        // Null when the folder is not on the classpath. The RuntimeException thrown for that case
        // is caught by the last catch below and reaches the caller as a LoginDeniedException.
        URL keysUrl = classLoader.getResource(KEY_RESOURCES);
        UUID clientSessionUuid;
        try {
            if (keysUrl == null) {
                String msg = "Cannot find the security keys";
                logger.error(msg);
                throw new RuntimeException(msg);
            }
            ObisSecurityManager securityManager = ObisSecurityManager.createManager(keysUrl);
            // The public key and signature from the key folder are sent with the login request.
            byte[] encodedClientPublicKey = securityManager.getEncodedClientPublicKey();
            byte[] encodedClientSignature = securityManager.getEncodedClientSignature();

            LoginRequest request = new LoginRequest();
            request.setClientName(applicationName);
            request.setClientVersion(clientVersion);
            request.setClientPublicKey(encodedClientPublicKey);
            request.setClientSignature(encodedClientSignature);

            LoginResponse response;
            response = getActiveLoginPort().login(request);
            byte[] encodedServerPublicKey = response.getServerPublicKey();

            // A server public key in the response selects encrypted mode and its absence selects
            // plain mode. Each branch also sets how encryptUuid encodes the session id in every
            // later call made by any proxy of this client.
            if (encodedServerPublicKey != null) {
                // The time is read after the response has arrived. It is passed to the client
                // security manager along with the server key and the server version.
                long loginRequestTimeNanos = System.nanoTime();
                String serverVersion = response.getServerVersion();
                ObisClientSecurityManager clientSecurityManager =
                        ObisClientSecurityManager.createManager(keysUrl, loginRequestTimeNanos,
                        encodedServerPublicKey, serverVersion);

                // Stored on the shared client, so from here on every proxy of this client sends
                // encrypted session ids.
                setSecurityManager(clientSecurityManager);
                byte[] encryptedClientSessionUuid = response.getClientSessionId();
                clientSessionUuid = clientSecurityManager.decryptUuid(encryptedClientSessionUuid);
            } else {
                // No data encryption
                setSecurityManager(null);
                // The manager was cleared just above, so later calls send the UUID as plain text.
                // The server's id is read the same way, as UTF-8 text parsed by UUID.fromString.
                byte[] encodedClientSessionUuid = response.getClientSessionId();

                String uuidName = new String(encodedClientSessionUuid, "UTF-8");
                clientSessionUuid = UUID.fromString(uuidName);
            }
            return clientSessionUuid;
        } catch (ServiceDeniedFault fault) {
            // Authorization denied
            String msg = fault.getMessage();
            logger.error(msg);
            ServiceDeniedFaultInfo faultInfo = fault.getFaultInfo();
            String faultReason = faultInfo.getReason();
            // Reason strings map as follows: client not authorized gives NotAuthorized,
            // maintenance gives InError, shutting down gives ShuttingDown, starting up gives
            // Initializing. Any other value falls back to NotAuthorized.
            LoginDeniedException.Reason reason = faultReason.equals(SupportedServiceDeniedReason.CLIENT_NOT_AUTHORIZED.value()) ? LoginDeniedException.Reason.NotAuthorized
                    : faultReason.equals(SupportedServiceDeniedReason.SERVER_IN_MAINTENANCE.value()) ? LoginDeniedException.Reason.InError
                    : faultReason.equals(SupportedServiceDeniedReason.SERVER_SHUTTING_DOWN.value()) ? LoginDeniedException.Reason.ShuttingDown
                    : faultReason.equals(SupportedServiceDeniedReason.SERVER_STARTING_UP.value()) ? LoginDeniedException.Reason.Initializing
                    : LoginDeniedException.Reason.NotAuthorized;
            throw new LoginDeniedException(msg, fault, reason);
        } catch (NoSuchClientProfileFault fault) {
            // Authorization denied
            String msg = fault.getMessage();
            logger.error(fault);
            throw new LoginDeniedException(msg, fault, LoginDeniedException.Reason.NotAuthorized);
        } catch (GeneralSecurityException ex) {
            String msg = "Cannot use the security keys - " + ex.getMessage();
            logger.error(msg, ex);
            // Failures to load keys or to decrypt are also reported as a denied login, with
            // NotAuthorized as the reason.
            throw new LoginDeniedException(msg, ex, LoginDeniedException.Reason.NotAuthorized);
        } catch (Exception ex) {
            String msg = "Failed to login - " + ex.getMessage();
            logger.error(msg, ex);
            Throwable cause = ex.getCause();
            // A TLS handshake failure while on HTTPS switches the client to plain HTTP, so the
            // next attempt goes through the HTTP port. The current attempt still fails.
            if (cause instanceof SSLHandshakeException && client.connectedThroughHttps()) {
                client.setHttpsConnection(false);
            }
            throw new LoginDeniedException(msg, ex, LoginDeniedException.Reason.NotAuthorized);
        }
    }

    @Override
    public CommonClientSessionStatus getClientSessionStatus(UUID clientSessionUuid) throws NoSuchClientSessionException {
        GetClientSessionStatusRequest request = new GetClientSessionStatusRequest();
        byte[] encryptedUuid = encryptUuid(clientSessionUuid);
        request.setClientSessionId(encryptedUuid);
        try {
            GetClientSessionStatusResponse response = getActiveLoginPort().getClientSessionStatus(request);

            // ClientSessionStatusImpl builds the API status object from the raw response.
            return ClientSessionStatusImpl.captureStatus(response);
        } catch (NoSuchClientSessionFault fault) {
            String causingMsg = fault.getMessage();
            String msg = "Failed to get the status of the client session - " + causingMsg;
            logger.error(msg);
            // The message here is the fault's own message with a prefix, not the fault-info reason
            // that the other calls use.
            throw new NoSuchClientSessionException(msg, fault);
        }
    }

    @Override
    public void logout(UUID clientSessionUuid) throws NoSuchClientSessionException {
        LogoutRequest request = new LogoutRequest();
        byte[] encryptedUuid = encryptUuid(clientSessionUuid);
        request.setClientSessionId(encryptedUuid);
        try {
            getActiveLoginPort().logout(request);
        } catch (NoSuchClientSessionFault NSCSF) {
            // Failed to log out
            logger.error(NSCSF);
            throw new NoSuchClientSessionException(NSCSF.getFaultInfo().getReason());
        }
    }

    private static final Logger logger = LogManager.getLogger(LoginServiceProxy.class);
}
