/*
 * Creates OCI clients. Each call returns a new ObisOciClient for the given server address, the
 * name and version come from ObisOciClient's constants, and driverName is ignored.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.client.api.CommonClientApi;
import com.syveno.common.client.api.CommonClientFactoryApi;

import java.net.InetAddress;

public class ObisOciClientFactory implements CommonClientFactoryApi {

    public String getClientName() {
        return ObisOciClient.ClienName;
    }

    public String getClientVersion() {
        return ObisOciClient.ClientVersion;
    }

    public CommonClientApi createCommonClient(InetAddress inetAddress, String driverName) {
        // driverName is ignored
        return new ObisOciClient(inetAddress);
    }
}
