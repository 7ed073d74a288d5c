/*
 * Acts as the OCI client and its own service list. The constructor creates one OciBackendImpl for
 * the given server address and hands it, with this client, to each of the six service proxies, so
 * all proxies share the same backend state. The getters return those proxies; the server address
 * and accounting URL come from the backend, and several context queries return fixed values.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.api.CommonJobControlApi;
import com.syveno.common.api.CommonJobSubmissionApi;
import com.syveno.common.api.CommonJobTrackingApi;
import com.syveno.common.api.CommonLoginApi;
import com.syveno.common.api.CommonPrintCapabilitiesApi;
import com.syveno.common.api.CommonServiceListApi;
import com.syveno.common.api.CommonStatusMonitoringApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.client.api.CommonClientApi;
import com.syveno.common.client.api.CommonClientContext;
import com.syveno.obis.oci.client.backend.OciBackend;
import com.syveno.obis.oci.client.backend.OciBackendImpl;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class ObisOciClient implements CommonClientApi, CommonServiceListApi {

    /**
     * Version and name constants that ObisOciClientFactory reports for this client type.
     */
    public static final String ClientVersion = "1.1";
    public static final String ClienName = "oci";

    private final OciBackend backend;
    private final CommonLoginApi loginServiceProxy;
    private final CommonPrintCapabilitiesApi printCapabilitiesProxy;
    private final CommonJobControlApi jobCrontrolProxy;
    private final CommonJobSubmissionApi jobSubmissionProxy;
    private final CommonJobTrackingApi jobTrackingProxy;
    private final CommonStatusMonitoringApi statusMonitoringProxy;

    public ObisOciClient(InetAddress inetAddress) {

        // This single backend instance is what the proxies share, for example the server status
        // that submission writes and tracking reads.
        backend = new OciBackendImpl(inetAddress);

        // Create proxies for the service interfaces
        loginServiceProxy = new LoginServiceProxy(this, backend);
        printCapabilitiesProxy = new PrintCapabilitiesServiceProxy(this, backend);
        jobSubmissionProxy = new JobSubmissionServiceProxy(this, backend);
        jobCrontrolProxy = new JobControlServiceProxy(this, backend);
        jobTrackingProxy = new JobTrackingServiceProxy(this, backend);
        statusMonitoringProxy = new StatusMonitoringServiceProxy(this, backend);
    }

    public URL getAccountingConfigurationUrl() {
        URL url;
        try {
            final InetAddress address = backend.getServerAddress();
            // Builds an http URL on the server's IP address with the default port and the
            // accounting fields servlet path. A MalformedURLException yields null.
            url = new URL("http", address.getHostAddress(), "/servlet/ALDownloadFields");
        } catch (MalformedURLException e) {
            url = null;
        }
        return url;
    }

    /**
     * Returns null, as do the driver name and client context getters below.
     */
    public URL getPrintSystemHomePageUrl() {
        // Not yet implemented
        return null;
    }

    public InetAddress getServerAddress() {
        return backend.getServerAddress();
    }

    public String getVersion() {
        return ClientVersion;
    }

    public String getDriverName(){
        return null;
    }

    public boolean connectedThroughHttps(){
        // Always reports a plain, non-HTTPS connection.
        return false;
    }

    public CommonClientContext getClientContext(UUID clientSessionUuid) throws NoSuchClientSessionException {
        // Not yet implemented
        return null;
    }

    public CommonServiceListApi getServiceList() {
        // The client is its own service list, so the getters below are reached through this
        // object.
        return this;
    }

    public CommonJobControlApi getJobControlService() {
        return jobCrontrolProxy;
    }

    public CommonJobSubmissionApi getJobSubmissionService() {
        return jobSubmissionProxy;
    }

    public CommonJobTrackingApi getJobTrackingService() {
        return jobTrackingProxy;
    }

    public CommonLoginApi getLoginService() {
        return loginServiceProxy;
    }

    public CommonPrintCapabilitiesApi getPrintCapabilitiesService() {
        return printCapabilitiesProxy;
    }

    public CommonStatusMonitoringApi getStatusMonitoringService() {
        return statusMonitoringProxy;
    }
}
