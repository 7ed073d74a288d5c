/*
 * Declares the SOAP job-control endpoint as a JAX-WS service interface with two operations. One
 * lists the job commands supported for a client session. The other schedules one named command for
 * a list of job ids. Both operations can fail with NoSuchClientSessionFault, and scheduling can
 * also fail with NoSuchJobCommandFault. BARE parameter style sends each request object itself as
 * the message body, so its element name comes from WebParam rather than from a wrapper element.
 */
package com.syveno.obis.sei.api.service.control;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(name = "JobControlPort", targetNamespace = "http://obis.syveno.com/sei/api/service/control")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    // Registers both object factories so that the JAXB context also knows the fault-info beans
    // used by the declared faults.
    ObjectFactory.class,
    com.syveno.obis.sei.api.faults.ObjectFactory.class
})
public interface JobControlPort {


    /**
     * 
     * @param request
     * @return
     *     returns com.syveno.obis.sei.api.service.control.GetSupportedJobCommandsResponse
     * @throws NoSuchClientSessionFault
     */
    @WebMethod(action = "getSupportedJobCommands")
    @WebResult(name = "getSupportedJobCommandsResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/control", partName = "response")
    public GetSupportedJobCommandsResponse getSupportedJobCommands(
        @WebParam(name = "getSupportedJobCommandsRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/control", partName = "request")
        GetSupportedJobCommandsRequest request)
        throws NoSuchClientSessionFault
    ;

    /**
     * 
     * @param request
     * @return
     *     returns com.syveno.obis.sei.api.service.control.ScheduleJobCommandResponse
     * @throws NoSuchClientSessionFault
     * @throws NoSuchJobCommandFault
     */
    @WebMethod(action = "scheduleJobCommand")
    @WebResult(name = "scheduleJobCommandResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/control", partName = "response")
    public ScheduleJobCommandResponse scheduleJobCommand(
        @WebParam(name = "scheduleJobCommandRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/control", partName = "request")
        ScheduleJobCommandRequest request)
        throws NoSuchClientSessionFault, NoSuchJobCommandFault
    ;

}
