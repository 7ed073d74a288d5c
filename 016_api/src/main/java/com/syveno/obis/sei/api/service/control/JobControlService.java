/*
 * Builds client-side JAX-WS proxies for job control. A static block resolves a fixed WSDL location
 * once. The no-argument constructor pairs that location with the service's qualified name, and
 * getJobControlPort returns a JobControlPort proxy for the port in that WSDL.
 */
package com.syveno.obis.sei.api.service.control;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "JobControlService", targetNamespace = "http://obis.syveno.com/sei/api/service/control", wsdlLocation = "http://localhost:8080/Service/service?wsdl")
public class JobControlService
    extends Service
{

    /**
     * Null when URL construction fails, in which case the no-argument constructor passes a null
     * WSDL location to Service.
     */
    private final static URL JOBCONTROLSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.syveno.obis.sei.api.service.control.JobControlService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.syveno.obis.sei.api.service.control.JobControlService.class.getResource(".");
            // An absolute spec overrides the base URL, so the result is the fixed location even
            // when getResource returns null.
            url = new URL(baseUrl, "http://localhost:8080/Service/service?wsdl");
        } catch (MalformedURLException e) {
            // The failure is only logged, so url stays null.
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:8080/Service/service?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        JOBCONTROLSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply their own WSDL location and service name in place of the fixed defaults.
     */
    public JobControlService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public JobControlService() {
        super(JOBCONTROLSERVICE_WSDL_LOCATION, new QName("http://obis.syveno.com/sei/api/service/control", "JobControlService"));
    }

    /**
     * 
     * @return
     *     returns JobControlPort
     */
    @WebEndpoint(name = "JobControlPort")
    public JobControlPort getJobControlPort() {
        // The port name must match the port in the WSDL for Service.getPort to build the proxy.
        return super.getPort(new QName("http://obis.syveno.com/sei/api/service/control", "JobControlPort"), JobControlPort.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns JobControlPort
     */
    @WebEndpoint(name = "JobControlPort")
    public JobControlPort getJobControlPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://obis.syveno.com/sei/api/service/control", "JobControlPort"), JobControlPort.class, features);
    }

}
