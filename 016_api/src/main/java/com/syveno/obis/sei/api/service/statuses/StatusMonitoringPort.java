package com.syveno.obis.sei.api.service.statuses;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Endpoint interface for status monitoring. With BARE parameter style, each call sends one request
 * object as the whole SOAP body and gets one response object back. So the element names, actions
 * and namespace here must match the WSDL exactly. A session is opened by startMonitoringStatuses
 * with a clientSessionId, read through the pop and get calls, and closed by stopMonitoringStatuses
 * with the same id. A call for an id with no session fails with NoSuchClientSessionFault.
 */
@WebService(name = "StatusMonitoringPort", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses")
@XmlSeeAlso({
    // Adds these object factories to the JAXB context, so types from the locales, resources,
    // statuses data and faults packages can be marshalled in messages. A package whose types
    // appear in any request, response or fault must be listed here.
    com.syveno.obis.sei.api.data.locales.ObjectFactory.class,
    com.syveno.obis.sei.api.data.resources.ObjectFactory.class,
    ObjectFactory.class,
    com.syveno.obis.sei.api.faults.ObjectFactory.class,
    com.syveno.obis.sei.api.data.statuses.ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface StatusMonitoringPort {

    /**
     * <p>Pops the queue status updates from the Web Services.
     * 
     * @param request
     *     request
     * @return 
     *     returns com.syveno.obis.sei.api.service.statuses.PopQueueStatusUpdatesResponse
     * @throws NoSuchClientSessionFault
     * @throws NoSuchQueueFault
     */
    @WebMethod(action = "popQueueStatusUpdates")
    @WebResult(name = "popQueueStatusUpdatesResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses", partName = "response")
    public PopQueueStatusUpdatesResponse popQueueStatusUpdates(
        @WebParam(name = "popQueueStatusUpdatesRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses", partName = "request")
        PopQueueStatusUpdatesRequest request)
        throws NoSuchClientSessionFault, NoSuchQueueFault
    ;

    /**
     * <p>Requests the latest queue status.
     * 
     * @param request
     *     request
     * @return 
     *     returns com.syveno.obis.sei.api.service.statuses.GetQueueStatusResponse
     * @throws NoSuchClientSessionFault
     * @throws NoSuchQueueFault
     */
    @WebMethod(action = "getQueueStatusRequest")
    @WebResult(name = "getQueueStatusResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses", partName = "response")
    public GetQueueStatusResponse getQueueStatus(
        @WebParam(name = "getQueueStatusRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses", partName = "request")
        GetQueueStatusRequest request)
        throws NoSuchClientSessionFault, NoSuchQueueFault
    ;

    /**
     * <p>Requests the latest print server status.
     * 
     * @param request
     *     request
     * @return 
     *     returns com.syveno.obis.sei.api.service.statuses.GetPrintServerStatusResponse
     * @throws NoSuchClientSessionFault
     */
    @WebMethod(action = "getPrintServerStatusRequest")
    @WebResult(name = "getPrintServerStatusResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses", partName = "response")
    public GetPrintServerStatusResponse getPrintServerStatus(
        @WebParam(name = "getPrintServerStatusRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses", partName = "request")
        GetPrintServerStatusRequest request)
        throws NoSuchClientSessionFault
    ;

    /**
     * <p>Creates a status monitoring client session based on the specified parameter settings. The request includes the clientSessionId, localization, units of measurement, and the elements for which status information is required. 
     * 
     * @param request
     *     request
     * @return 
     *     returns com.syveno.obis.sei.api.service.statuses.StartMonitoringStatusesResponse
     * @throws NoSuchClientSessionFault
     * @throws ServiceDeniedFault
     */
    @WebMethod(action = "startMonitoringStatuses")
    @WebResult(name = "startMonitoringStatusesResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses", partName = "response")
    public StartMonitoringStatusesResponse startMonitoringStatuses(
        @WebParam(name = "startMonitoringStatusesRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses", partName = "request")
        StartMonitoringStatusesRequest request)
        throws NoSuchClientSessionFault, ServiceDeniedFault
    ;

    /**
     * <p>Removes the status monitoring session associated with the specified clientSessionId.
     * 
     * @param request
     *     request
     * @return 
     *     returns com.syveno.obis.sei.api.service.statuses.StopMonitoringStatusesResponse
     * @throws NoSuchClientSessionFault
     */
    @WebMethod(action = "stopMonitoringStatuses")
    @WebResult(name = "stopMonitoringStatusesResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses", partName = "response")
    public StopMonitoringStatusesResponse stopMonitoringStatuses(
        @WebParam(name = "stopMonitoringStatusesRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses", partName = "request")
        StopMonitoringStatusesRequest request)
        throws NoSuchClientSessionFault
    ;

    /**
     * <p>Pops the print server status updates from the Web Services.
     * 
     * @param request
     *     request
     * @return 
     *     returns com.syveno.obis.sei.api.service.statuses.PopPrintServerStatusUpdatesResponse
     * @throws NoSuchClientSessionFault
     */
    @WebMethod(action = "popPrintServerStatusUpdates")
    @WebResult(name = "popPrintServerStatusUpdatesResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses", partName = "response")
    public PopPrintServerStatusUpdatesResponse popPrintServerStatusUpdates(
        @WebParam(name = "popPrintServerStatusUpdatesRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/statuses", partName = "request")
        PopPrintServerStatusUpdatesRequest request)
        throws NoSuchClientSessionFault
    ;

}
