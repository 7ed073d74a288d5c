/*
 * Declares the login web service contract: log in to obtain a session, query that session's
 * status, and log out. Each is a SOAP operation that takes one request object and returns one
 * response object. Logout and status requests name the session by the clientSessionId byte array
 * that login returns.
 */
package com.syveno.obis.sei.api.service.login;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(name = "LoginPort", targetNamespace = "http://obis.syveno.com/sei/api/service/login")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    com.syveno.obis.sei.api.faults.ObjectFactory.class,
    ObjectFactory.class,
    com.syveno.obis.sei.api.data.locales.ObjectFactory.class
})
public interface LoginPort {

    // With bare parameters, each request bean is itself the body element, so the WebParam and
    // WebResult names must match the element names the factory declares.
    @WebMethod(action = "login")
    @WebResult(name = "loginResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/login", partName = "response")
    public LoginResponse login(
        @WebParam(partName = "request", name = "loginRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/login")
        LoginRequest request)
        throws NoSuchClientProfileFault, ServiceDeniedFault
    ;

    @WebMethod(action = "logout")
    @WebResult(name = "logoutResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/login", partName = "response")
    public LogoutResponse logout(
        @WebParam(partName = "request", name = "logoutRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/login")
        LogoutRequest request)
        throws NoSuchClientSessionFault
    ;

    @WebMethod(action = "getClientSessionStatus")
    @WebResult(name = "getClientSessionStatusResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/login", partName = "response")
    public GetClientSessionStatusResponse getClientSessionStatus(
        @WebParam(partName = "request", name = "getClientSessionStatusRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/login")
        GetClientSessionStatusRequest request)
        throws NoSuchClientSessionFault
    ;

}
