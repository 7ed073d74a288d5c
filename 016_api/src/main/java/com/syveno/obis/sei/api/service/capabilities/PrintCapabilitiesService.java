/*
 * Client-side JAX-WS Service that gives callers proxies implementing PrintCapabilitiesPort. A
 * static initializer resolves a default WSDL location once, when the class loads. The no-argument
 * constructor pairs that location with the fixed service QName, and the getter methods build port
 * proxies from whichever WSDL the instance was created with.
 */
package com.syveno.obis.sei.api.service.capabilities;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PrintCapabilitiesService", 
                  wsdlLocation = "http://localhost:8080/Service/service?wsdl",
                  targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities") 
public class PrintCapabilitiesService extends Service {

    private final static URL PRINTCAPABILITIESSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(PrintCapabilitiesService.class.getName());

    static {
        URL url = null;
        try {
            // The WSDL spec is an absolute URL, so new URL(base, spec) ignores baseUrl and yields
            // the absolute address, even when getResource returns null.
            URL baseUrl = PrintCapabilitiesService.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:8080/Service/service?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:8080/Service/service?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If the URL constructor throws, url is still null here, so the field holds null.
        PRINTCAPABILITIESSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets a caller point at a different WSDL document and service name than the built-in
     * defaults.
     */
    public PrintCapabilitiesService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PrintCapabilitiesService() {
        super(PRINTCAPABILITIESSERVICE_WSDL_LOCATION, new QName("http://obis.syveno.com/sei/api/service/capabilities", "PrintCapabilitiesService"));
    }

    /**
     *
     * @return
     *     returns PrintCapabilitiesPort
     */
    @WebEndpoint(name = "PrintCapabilitiesPort")
    public PrintCapabilitiesPort getPrintCapabilitiesPort() {
        return super.getPort(new QName("http://obis.syveno.com/sei/api/service/capabilities", "PrintCapabilitiesPort"), PrintCapabilitiesPort.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PrintCapabilitiesPort
     */
    @WebEndpoint(name = "PrintCapabilitiesPort")
    public PrintCapabilitiesPort getPrintCapabilitiesPort(WebServiceFeature... features) {
        // Same port as the no-argument getter, but each given WebServiceFeature is applied to the
        // returned proxy.
        return super.getPort(new QName("http://obis.syveno.com/sei/api/service/capabilities", "PrintCapabilitiesPort"), PrintCapabilitiesPort.class, features);
    }

}
