/*
 * Service endpoint interface for job tracking. Each of its five operations takes exactly one
 * request bean and returns one response bean, and the proxy from JobTrackingService turns each
 * call into a SOAP exchange tagged with the declared action. Every operation declares
 * NoSuchClientSessionFault. The two queue operations also declare NoSuchQueueFault.
 */
package com.syveno.obis.sei.api.service.tracking;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * BARE style sends the request bean itself as the SOAP body element, without a wrapper. XmlSeeAlso
 * pulls the locales, tracking data and fault factories into the JAXB context so their types can be
 * bound.
 */
@WebService(targetNamespace = "http://obis.syveno.com/sei/api/service/tracking", name = "JobTrackingPort")
@XmlSeeAlso({ ObjectFactory.class, com.syveno.obis.sei.api.data.locales.ObjectFactory.class, com.syveno.obis.sei.api.data.tracking.ObjectFactory.class, com.syveno.obis.sei.api.faults.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface JobTrackingPort {

    @WebResult(name = "popJobEventsInPrintServerResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/tracking", partName = "response")
    @WebMethod(action = "popJobEventsInPrintServer")
    public PopJobEventsInPrintServerResponse popJobEventsInPrintServer(
        @WebParam(partName = "request", name = "popJobEventsInPrintServerRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/tracking") PopJobEventsInPrintServerRequest request)
        throws NoSuchClientSessionFault
    ;

    @WebResult(name = "popJobEventsInQueueResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/tracking", partName = "response")
    @WebMethod(action = "popJobEventsInQueue")
    public PopJobEventsInQueueResponse popJobEventsInQueue(
        @WebParam(partName = "request", name = "popJobEventsInQueueRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/tracking") PopJobEventsInQueueRequest request)
        throws NoSuchClientSessionFault, NoSuchQueueFault
    ;

    // Optional fromIndex and jobCount in the request stay null when omitted. The response carries
    // jobCountInQueue alongside its job description and job status lists.
    @WebResult(name = "getJobsInQueueResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/tracking", partName = "response")
    @WebMethod(action = "getJobsInQueue")
    public GetJobsInQueueResponse getJobsInQueue(
        @WebParam(partName = "request", name = "getJobsInQueueRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/tracking") GetJobsInQueueRequest request)
        throws NoSuchClientSessionFault, NoSuchQueueFault
    ;

    // Besides an unknown session, this call can also be refused with ServiceDeniedFault.
    @WebResult(name = "startMonitoringJobsResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/tracking", partName = "response")
    @WebMethod(action = "startMonitoringJobs")
    public StartMonitoringJobsResponse startMonitoringJobs(
        @WebParam(partName = "request", name = "startMonitoringJobsRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/tracking") StartMonitoringJobsRequest request)
        throws NoSuchClientSessionFault, ServiceDeniedFault
    ;

    @WebResult(name = "stopMonitoringJobsResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/tracking", partName = "response")
    @WebMethod(action = "stopMonitoringJobs")
    public StopMonitoringJobsResponse stopMonitoringJobs(
        @WebParam(partName = "request", name = "stopMonitoringJobsRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/tracking") StopMonitoringJobsRequest request)
        throws NoSuchClientSessionFault
    ;
}
