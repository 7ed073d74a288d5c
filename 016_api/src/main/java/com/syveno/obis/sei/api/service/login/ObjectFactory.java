/*
 * Lets JAXB create the login service types and wrap them as named root elements. The no-argument
 * methods return empty beans. The one-argument overloads wrap a given bean in a JAXBElement named
 * by one of the static QNames, which is how a type with no root annotation of its own gets an
 * element name for marshalling. These element names match the ones LoginPort uses for its request
 * and response parts.
 */
package com.syveno.obis.sei.api.service.login;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Element names in the login namespace, one per message; each must equal the name in the
     * matching XmlElementDecl and LoginPort annotation.
     */
    private final static QName _GetClientSessionStatusResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/login", "getClientSessionStatusResponse");
    private final static QName _GetClientSessionStatusRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/login", "getClientSessionStatusRequest");
    private final static QName _LoginResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/login", "loginResponse");
    private final static QName _LogoutResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/login", "logoutResponse");
    private final static QName _LogoutRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/login", "logoutRequest");
    private final static QName _LoginRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/login", "loginRequest");

    /**
     * Public no-argument constructor so JAXB can instantiate the registry.
     */
    public ObjectFactory() {
    }

    /**
     * Returns a new empty bean whose fields are all null until set.
     */
    public LoginRequest createLoginRequest() {
        return new LoginRequest();
    }

    public LogoutRequest createLogoutRequest() {
        return new LogoutRequest();
    }

    public GetClientSessionStatusRequest createGetClientSessionStatusRequest() {
        return new GetClientSessionStatusRequest();
    }

    public LogoutResponse createLogoutResponse() {
        return new LogoutResponse();
    }

    public GetClientSessionStatusResponse createGetClientSessionStatusResponse() {
        return new GetClientSessionStatusResponse();
    }

    public LoginResponse createLoginResponse() {
        return new LoginResponse();
    }

    /**
     * Declares a global element for the status response, so JAXB knows which type to build when it
     * reads that element name.
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/login", name = "getClientSessionStatusResponse")
    public JAXBElement<GetClientSessionStatusResponse> createGetClientSessionStatusResponse(GetClientSessionStatusResponse value) {
        // The null scope marks a global element; marshalling the result writes a
        // getClientSessionStatusResponse element in the login namespace around the bean's fields.
        return new JAXBElement<GetClientSessionStatusResponse>(_GetClientSessionStatusResponse_QNAME, GetClientSessionStatusResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/login", name = "getClientSessionStatusRequest")
    public JAXBElement<GetClientSessionStatusRequest> createGetClientSessionStatusRequest(GetClientSessionStatusRequest value) {
        return new JAXBElement<GetClientSessionStatusRequest>(_GetClientSessionStatusRequest_QNAME, GetClientSessionStatusRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/login", name = "loginResponse")
    public JAXBElement<LoginResponse> createLoginResponse(LoginResponse value) {
        return new JAXBElement<LoginResponse>(_LoginResponse_QNAME, LoginResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/login", name = "logoutResponse")
    public JAXBElement<LogoutResponse> createLogoutResponse(LogoutResponse value) {
        return new JAXBElement<LogoutResponse>(_LogoutResponse_QNAME, LogoutResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/login", name = "logoutRequest")
    public JAXBElement<LogoutRequest> createLogoutRequest(LogoutRequest value) {
        return new JAXBElement<LogoutRequest>(_LogoutRequest_QNAME, LogoutRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/login", name = "loginRequest")
    public JAXBElement<LoginRequest> createLoginRequest(LoginRequest value) {
        // Same pattern as the overloads above: the wrapper holds the given bean, adding only the
        // element name and declared type.
        return new JAXBElement<LoginRequest>(_LoginRequest_QNAME, LoginRequest.class, null, value);
    }

}
