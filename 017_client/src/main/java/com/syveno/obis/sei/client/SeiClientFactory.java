/*
 * Creates SeiClient instances for the common client API and reports this client's name and
 * version. The version is read once, when the factory is built, and returned unchanged afterwards.
 */
package com.syveno.obis.sei.client;

import com.syveno.common.client.api.CommonClientApi;
import com.syveno.common.client.api.CommonClientCreationException;
import com.syveno.common.client.api.CommonClientFactoryApi;
import com.syveno.common.client.api.CommonVersionMismatchException;

import java.net.InetAddress;

public class SeiClientFactory implements CommonClientFactoryApi {

    /**
     * The current version of the client
     */
    private final String clientVersion;

    public SeiClientFactory() {
        // The value comes from ClientProperty.ImplementationVersion, queried with "1.0" as its
        // argument.
        clientVersion = ClientProperty.ImplementationVersion.getValue("1.0");
    }

    @Override
    public CommonClientApi createCommonClient(InetAddress serverAddress, String driverName)
            throws CommonVersionMismatchException, CommonClientCreationException {
        // Each call returns a new client bound to the given server address.
        return new SeiClient(serverAddress);
    }

    @Override
    public String getClientName() {
        return "web";
    }

    @Override
    public String getClientVersion() {
        return clientVersion;
    }
}
