/*
 * JAX-WS client factory for the job tracking service. A static initializer builds the default WSDL
 * URL once, when the class loads. The constructors hand a WSDL URL and service QName to
 * javax.xml.ws.Service, and the getJobTrackingPort methods return a proxy that implements
 * JobTrackingPort.
 */
package com.syveno.obis.sei.api.service.tracking;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "JobTrackingService",
                  wsdlLocation = "http://localhost:8080/Service/service?wsdl",
                  targetNamespace = "http://obis.syveno.com/sei/api/service/tracking")
public class JobTrackingService extends Service {

    /**
     * Default WSDL location for the no-argument constructor. It is null if the URL could not be
     * built.
     */
    private final static URL JOBTRACKINGSERVICE_WSDL_LOCATION;

    private static final Logger logger = Logger.getLogger(JobTrackingService.class.getName());

    static {
        URL url = null;
        try {
            // The spec below is absolute, so the resolved URL is that spec whatever this base is.
            // That holds even for a null base, when the resource lookup finds nothing.
            URL baseUrl = com.syveno.obis.sei.api.service.tracking.JobTrackingService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:8080/Service/service?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:8080/Service/service?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        JOBTRACKINGSERVICE_WSDL_LOCATION = url;
    }

    public JobTrackingService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the default WSDL location and the JobTrackingService name in the tracking namespace.
     */
    public JobTrackingService() {
        super(JOBTRACKINGSERVICE_WSDL_LOCATION,
                new QName("http://obis.syveno.com/sei/api/service/tracking", "JobTrackingService"));
    }

    /**
     *
     * @return
     *     returns JobTrackingPort
     */
    @WebEndpoint(name = "JobTrackingPort")
    public JobTrackingPort getJobTrackingPort() {
        // Asks the Service for a proxy bound to the JobTrackingPort port QName and typed as the
        // JobTrackingPort interface.
        return super.getPort(new QName("http://obis.syveno.com/sei/api/service/tracking", "JobTrackingPort"),
                JobTrackingPort.class);
    }

    /**
     *
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in
     *            the <code>features</code> parameter will have their default values.
     * @return returns JobTrackingPort
     */
    @WebEndpoint(name = "JobTrackingPort")
    public JobTrackingPort getJobTrackingPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://obis.syveno.com/sei/api/service/tracking", "JobTrackingPort"),
                JobTrackingPort.class, features);
    }

}
