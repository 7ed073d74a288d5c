/*
 * Builds JAX-WS clients for the status monitoring service. A static block resolves the default
 * WSDL location once, the constructors pass that location with the service's qualified name to
 * Service, and the port getters return typed StatusMonitoringPort proxies.
 */
package com.syveno.obis.sei.api.service.statuses;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "StatusMonitoringService", 
                  wsdlLocation = "http://localhost:8080/Service/service?wsdl",
                  targetNamespace = "http://obis.syveno.com/sei/api/service/statuses")
public class StatusMonitoringService extends Service {

    private final static URL STATUSMONITORINGSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(StatusMonitoringService.class.getName());

    static {
        // Stays null if building the URL fails, so the constant is still assigned exactly once.
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.syveno.obis.sei.api.service.statuses.StatusMonitoringService.class.getResource(".");
            // The spec is an absolute URL, so the class-relative base from getResource plays no
            // part in the result.
            url = new URL(baseUrl, "http://localhost:8080/Service/service?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:8080/Service/service?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        STATUSMONITORINGSERVICE_WSDL_LOCATION = url;
    }

    public StatusMonitoringService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the location resolved in the static block, while the other constructor lets callers
     * supply a different WSDL.
     */
    public StatusMonitoringService() {
        super(STATUSMONITORINGSERVICE_WSDL_LOCATION, new QName("http://obis.syveno.com/sei/api/service/statuses", "StatusMonitoringService"));
    }

    /**
     * 
     * @return
     *     returns StatusMonitoringPort
     */
    @WebEndpoint(name = "StatusMonitoringPort")
    public StatusMonitoringPort getStatusMonitoringPort() {
        // The port name must match the WSDL port, in the same namespace as the service.
        return super.getPort(new QName("http://obis.syveno.com/sei/api/service/statuses", "StatusMonitoringPort"), StatusMonitoringPort.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns StatusMonitoringPort
     */
    @WebEndpoint(name = "StatusMonitoringPort")
    public StatusMonitoringPort getStatusMonitoringPort(WebServiceFeature... features) {
        // Same port lookup as the getter above, and only the features differ.
        return super.getPort(new QName("http://obis.syveno.com/sei/api/service/statuses", "StatusMonitoringPort"), StatusMonitoringPort.class, features);
    }

}
