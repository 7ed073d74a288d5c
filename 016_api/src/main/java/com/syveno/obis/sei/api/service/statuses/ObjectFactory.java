/*
 * JAXB registry for the statuses package, telling a JAXBContext which classes and root elements
 * exist here. The no-argument create methods build empty beans. The JAXBElement overloads wrap a
 * bean under one of the element names in the QName constants, so it can be marshalled as a root
 * element or recognised when unmarshalled. Each element name is the type name with a lower-case
 * first letter, and all use the same statuses namespace.
 */
package com.syveno.obis.sei.api.service.statuses;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory
{

    private static final QName _StopMonitoringStatusesRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/statuses", "stopMonitoringStatusesRequest");
    private static final QName _GetPrintServerStatusResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/statuses", "getPrintServerStatusResponse");
    private static final QName _GetQueueStatusResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/statuses", "getQueueStatusResponse");
    private static final QName _StopMonitoringStatusesResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/statuses", "stopMonitoringStatusesResponse");
    private static final QName _PopPrintServerStatusUpdatesRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/statuses", "popPrintServerStatusUpdatesRequest");
    private static final QName _StartMonitoringStatusesRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/statuses", "startMonitoringStatusesRequest");
    private static final QName _PopQueueStatusUpdatesRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/statuses", "popQueueStatusUpdatesRequest");
    private static final QName _PopQueueStatusUpdatesResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/statuses", "popQueueStatusUpdatesResponse");
    private static final QName _StartMonitoringStatusesResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/statuses", "startMonitoringStatusesResponse");
    private static final QName _GetPrintServerStatusRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/statuses", "getPrintServerStatusRequest");
    private static final QName _PopPrintServerStatusUpdatesResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/statuses", "popPrintServerStatusUpdatesResponse");
    private static final QName _GetQueueStatusRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/statuses", "getQueueStatusRequest");

    /**
     * Kept public with no arguments so the registry can be instantiated reflectively.
     */
    public ObjectFactory() {
    }

    /**
     * Plain factories return a new bean with every field unset. For the response beans, lists then
     * come back empty from their lazy getters and single values are null.
     */
    public PopQueueStatusUpdatesResponse createPopQueueStatusUpdatesResponse() {
        return new PopQueueStatusUpdatesResponse();
    }

    public PopPrintServerStatusUpdatesRequest createPopPrintServerStatusUpdatesRequest() {
        return new PopPrintServerStatusUpdatesRequest();
    }

    public StartMonitoringStatusesRequest createStartMonitoringStatusesRequest() {
        return new StartMonitoringStatusesRequest();
    }

    /**
     * StatusFilter has a plain factory but no element declaration below, so it appears only
     * nested, as the statusFilter field of the status requests.
     */
    public StatusFilter createStatusFilter() {
        return new StatusFilter();
    }

    public StopMonitoringStatusesRequest createStopMonitoringStatusesRequest() {
        return new StopMonitoringStatusesRequest();
    }

    public StartMonitoringStatusesResponse createStartMonitoringStatusesResponse() {
        return new StartMonitoringStatusesResponse();
    }

    public PopQueueStatusUpdatesRequest createPopQueueStatusUpdatesRequest() {
        return new PopQueueStatusUpdatesRequest();
    }

    public GetPrintServerStatusRequest createGetPrintServerStatusRequest() {
        return new GetPrintServerStatusRequest();
    }

    public GetPrintServerStatusResponse createGetPrintServerStatusResponse() {
        return new GetPrintServerStatusResponse();
    }

    public GetQueueStatusRequest createGetQueueStatusRequest() {
        return new GetQueueStatusRequest();
    }

    public PopPrintServerStatusUpdatesResponse createPopPrintServerStatusUpdatesResponse() {
        return new PopPrintServerStatusUpdatesResponse();
    }

    public GetQueueStatusResponse createGetQueueStatusResponse() {
        return new GetQueueStatusResponse();
    }

    public StopMonitoringStatusesResponse createStopMonitoringStatusesResponse() {
        return new StopMonitoringStatusesResponse();
    }

    /**
     * The wrapping overloads share names with the plain factories and differ only in taking the
     * bean as a parameter. The null third argument is the scope, which makes the element global
     * rather than local to another class.
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/statuses", name = "stopMonitoringStatusesRequest")
    public JAXBElement<StopMonitoringStatusesRequest> createStopMonitoringStatusesRequest(StopMonitoringStatusesRequest value) {
        return (new JAXBElement<StopMonitoringStatusesRequest>(_StopMonitoringStatusesRequest_QNAME, StopMonitoringStatusesRequest.class, null, value));
    }

    /**
     * Example: marshalling createGetPrintServerStatusResponse(resp) writes a
     * getPrintServerStatusResponse root element in the statuses namespace, with resp's fields as
     * children in its propOrder.
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/statuses", name = "getPrintServerStatusResponse")
    public JAXBElement<GetPrintServerStatusResponse> createGetPrintServerStatusResponse(GetPrintServerStatusResponse value) {
        return (new JAXBElement<GetPrintServerStatusResponse>(_GetPrintServerStatusResponse_QNAME, GetPrintServerStatusResponse.class, null, value));
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/statuses", name = "getQueueStatusResponse")
    public JAXBElement<GetQueueStatusResponse> createGetQueueStatusResponse(GetQueueStatusResponse value) {
        return (new JAXBElement<GetQueueStatusResponse>(_GetQueueStatusResponse_QNAME, GetQueueStatusResponse.class, null, value));
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/statuses", name = "stopMonitoringStatusesResponse")
    public JAXBElement<StopMonitoringStatusesResponse> createStopMonitoringStatusesResponse(StopMonitoringStatusesResponse value) {
        return (new JAXBElement<StopMonitoringStatusesResponse>(_StopMonitoringStatusesResponse_QNAME, StopMonitoringStatusesResponse.class, null, value));
    }

    /**
     * Pop requests and responses get root elements the same way as the get and monitoring
     * messages.
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/statuses", name = "popPrintServerStatusUpdatesRequest")
    public JAXBElement<PopPrintServerStatusUpdatesRequest> createPopPrintServerStatusUpdatesRequest(PopPrintServerStatusUpdatesRequest value) {
        return (new JAXBElement<PopPrintServerStatusUpdatesRequest>(_PopPrintServerStatusUpdatesRequest_QNAME, PopPrintServerStatusUpdatesRequest.class, null, value));
    }

    /**
     * The value is stored as given. A null value is accepted and makes the element nil.
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/statuses", name = "startMonitoringStatusesRequest")
    public JAXBElement<StartMonitoringStatusesRequest> createStartMonitoringStatusesRequest(StartMonitoringStatusesRequest value) {
        return (new JAXBElement<StartMonitoringStatusesRequest>(_StartMonitoringStatusesRequest_QNAME, StartMonitoringStatusesRequest.class, null, value));
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/statuses", name = "popQueueStatusUpdatesRequest")
    public JAXBElement<PopQueueStatusUpdatesRequest> createPopQueueStatusUpdatesRequest(PopQueueStatusUpdatesRequest value) {
        return (new JAXBElement<PopQueueStatusUpdatesRequest>(_PopQueueStatusUpdatesRequest_QNAME, PopQueueStatusUpdatesRequest.class, null, value));
    }

    /**
     * The element name here must stay matched with the constant used in the return statement, as
     * with every pair in this class.
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/statuses", name = "popQueueStatusUpdatesResponse")
    public JAXBElement<PopQueueStatusUpdatesResponse> createPopQueueStatusUpdatesResponse(PopQueueStatusUpdatesResponse value) {
        return (new JAXBElement<PopQueueStatusUpdatesResponse>(_PopQueueStatusUpdatesResponse_QNAME, PopQueueStatusUpdatesResponse.class, null, value));
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/statuses", name = "startMonitoringStatusesResponse")
    public JAXBElement<StartMonitoringStatusesResponse> createStartMonitoringStatusesResponse(StartMonitoringStatusesResponse value) {
        return (new JAXBElement<StartMonitoringStatusesResponse>(_StartMonitoringStatusesResponse_QNAME, StartMonitoringStatusesResponse.class, null, value));
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/statuses", name = "getPrintServerStatusRequest")
    public JAXBElement<GetPrintServerStatusRequest> createGetPrintServerStatusRequest(GetPrintServerStatusRequest value) {
        return (new JAXBElement<GetPrintServerStatusRequest>(_GetPrintServerStatusRequest_QNAME, GetPrintServerStatusRequest.class, null, value));
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/statuses", name = "popPrintServerStatusUpdatesResponse")
    public JAXBElement<PopPrintServerStatusUpdatesResponse> createPopPrintServerStatusUpdatesResponse(PopPrintServerStatusUpdatesResponse value) {
        return (new JAXBElement<PopPrintServerStatusUpdatesResponse>(_PopPrintServerStatusUpdatesResponse_QNAME, PopPrintServerStatusUpdatesResponse.class, null, value));
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/statuses", name = "getQueueStatusRequest")
    public JAXBElement<GetQueueStatusRequest> createGetQueueStatusRequest(GetQueueStatusRequest value) {
        return (new JAXBElement<GetQueueStatusRequest>(_GetQueueStatusRequest_QNAME, GetQueueStatusRequest.class, null, value));
    }
}
