/*
 * Builds client proxies for the login service. The static block resolves the default WSDL location
 * once, at class load. The no-argument constructor uses that location and the fixed service name,
 * while the other constructor lets callers supply their own WSDL and name. Each getLoginPort call
 * asks the JAX-WS runtime for a LoginPort proxy bound to the fixed port name.
 */
package com.syveno.obis.sei.api.service.login;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "LoginService", targetNamespace = "http://obis.syveno.com/sei/api/service/login", wsdlLocation = "http://localhost:8080/Service/service?wsdl")
public class LoginService extends Service {

    private final static URL LOGINSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(LoginService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl = LoginService.class.getResource(".");
            // The spec is an absolute URL, so the base from getResource does not change the
            // result; the base would only matter for a relative spec.
            url = new URL(baseUrl, "http://localhost:8080/Service/service?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:8080/Service/service?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // Stays null if the URL could not be built; the no-argument constructor then passes null
        // to Service.
        LOGINSERVICE_WSDL_LOCATION = url;
    }

    public LoginService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public LoginService() {
        super(LOGINSERVICE_WSDL_LOCATION, new QName("http://obis.syveno.com/sei/api/service/login", "LoginService"));
    }

    /**
     * 
     * @return
     *     returns LoginPort
     */
    @WebEndpoint(name = "LoginPort")
    public LoginPort getLoginPort() {
        return super.getPort(new QName("http://obis.syveno.com/sei/api/service/login", "LoginPort"), LoginPort.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns LoginPort
     */
    @WebEndpoint(name = "LoginPort")
    public LoginPort getLoginPort(WebServiceFeature... features) {
        // Same port lookup as the no-argument form, with the given features applied to this proxy
        // only.
        return super.getPort(new QName("http://obis.syveno.com/sei/api/service/login", "LoginPort"), LoginPort.class, features);
    }

}
