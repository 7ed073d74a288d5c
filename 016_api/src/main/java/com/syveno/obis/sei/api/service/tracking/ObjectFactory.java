package com.syveno.obis.sei.api.service.tracking;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.syveno.obis.sei.api.service.tracking package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Each global element has one shared name here. It must match the name in the XmlElementDecl
     * of the method that uses it, and changing either one alone breaks the link between element
     * and wrapper.
     */
    private final static QName _PopJobEventsInQueueRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/tracking", "popJobEventsInQueueRequest");
    private final static QName _StartMonitoringJobsResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/tracking", "startMonitoringJobsResponse");
    private final static QName _PopJobEventsInQueueResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/tracking", "popJobEventsInQueueResponse");
    private final static QName _GetJobsInQueueRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/tracking", "getJobsInQueueRequest");
    private final static QName _PopJobEventsInPrintServerRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/tracking", "popJobEventsInPrintServerRequest");
    private final static QName _StopMonitoringJobsResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/tracking", "stopMonitoringJobsResponse");
    private final static QName _StartMonitoringJobsRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/tracking", "startMonitoringJobsRequest");
    private final static QName _PopJobEventsInPrintServerResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/tracking", "popJobEventsInPrintServerResponse");
    private final static QName _StopMonitoringJobsRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/tracking", "stopMonitoringJobsRequest");
    private final static QName _GetJobsInQueueResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/tracking", "getJobsInQueueResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.obis.sei.api.service.tracking
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetJobsInQueueRequest }
     * 
     */
    public GetJobsInQueueRequest createGetJobsInQueueRequest() {
        // The instance starts empty: clientSessionId, queueId, localization and unit are null, and
        // fromIndex and jobCount are 0. It must be filled in before it meets the schema's required
        // elements.
        return new GetJobsInQueueRequest();
    }

    /**
     * Create an instance of {@link StopMonitoringJobsRequest }
     * 
     */
    public StopMonitoringJobsRequest createStopMonitoringJobsRequest() {
        return new StopMonitoringJobsRequest();
    }

    /**
     * Create an instance of {@link GetJobsInQueueResponse }
     * 
     */
    public GetJobsInQueueResponse createGetJobsInQueueResponse() {
        // Both lists start null and are created on first access through their getters.
        // jobCountInQueue starts at 0.
        return new GetJobsInQueueResponse();
    }

    /**
     * Create an instance of {@link PopJobEventsInQueueRequest }
     * 
     */
    public PopJobEventsInQueueRequest createPopJobEventsInQueueRequest() {
        return new PopJobEventsInQueueRequest();
    }

    /**
     * Create an instance of {@link PopJobEventsInQueueResponse }
     * 
     */
    public PopJobEventsInQueueResponse createPopJobEventsInQueueResponse() {
        return new PopJobEventsInQueueResponse();
    }

    /**
     * Create an instance of {@link StartMonitoringJobsRequest }
     * 
     */
    public StartMonitoringJobsRequest createStartMonitoringJobsRequest() {
        return new StartMonitoringJobsRequest();
    }

    /**
     * Create an instance of {@link StopMonitoringJobsResponse }
     * 
     */
    public StopMonitoringJobsResponse createStopMonitoringJobsResponse() {
        return new StopMonitoringJobsResponse();
    }

    /**
     * Create an instance of {@link StartMonitoringJobsResponse }
     * 
     */
    public StartMonitoringJobsResponse createStartMonitoringJobsResponse() {
        return new StartMonitoringJobsResponse();
    }

    /**
     * Create an instance of {@link PopJobEventsInPrintServerResponse }
     * 
     */
    public PopJobEventsInPrintServerResponse createPopJobEventsInPrintServerResponse() {
        return new PopJobEventsInPrintServerResponse();
    }

    /**
     * Create an instance of {@link PopJobEventsInPrintServerRequest }
     * 
     */
    public PopJobEventsInPrintServerRequest createPopJobEventsInPrintServerRequest() {
        // Starts with clientSessionId null. Set it before sending, because the schema requires
        // that element.
        return new PopJobEventsInPrintServerRequest();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PopJobEventsInQueueRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/tracking", name = "popJobEventsInQueueRequest")
    public JAXBElement<PopJobEventsInQueueRequest> createPopJobEventsInQueueRequest(PopJobEventsInQueueRequest value) {
        // These classes carry no root-element annotation, so a request or response is marshalled
        // as a top-level element only when wrapped this way. The null scope marks the element as
        // global. The value is stored as passed, including null.
        return new JAXBElement<PopJobEventsInQueueRequest>(_PopJobEventsInQueueRequest_QNAME, PopJobEventsInQueueRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StartMonitoringJobsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/tracking", name = "startMonitoringJobsResponse")
    public JAXBElement<StartMonitoringJobsResponse> createStartMonitoringJobsResponse(StartMonitoringJobsResponse value) {
        return new JAXBElement<StartMonitoringJobsResponse>(_StartMonitoringJobsResponse_QNAME, StartMonitoringJobsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PopJobEventsInQueueResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/tracking", name = "popJobEventsInQueueResponse")
    public JAXBElement<PopJobEventsInQueueResponse> createPopJobEventsInQueueResponse(PopJobEventsInQueueResponse value) {
        return new JAXBElement<PopJobEventsInQueueResponse>(_PopJobEventsInQueueResponse_QNAME, PopJobEventsInQueueResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetJobsInQueueRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/tracking", name = "getJobsInQueueRequest")
    public JAXBElement<GetJobsInQueueRequest> createGetJobsInQueueRequest(GetJobsInQueueRequest value) {
        // Wraps the value under getJobsInQueueRequest, the same name the port's WebParam uses for
        // that operation. A mismatch would send a body element the operation does not expect.
        return new JAXBElement<GetJobsInQueueRequest>(_GetJobsInQueueRequest_QNAME, GetJobsInQueueRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PopJobEventsInPrintServerRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/tracking", name = "popJobEventsInPrintServerRequest")
    public JAXBElement<PopJobEventsInPrintServerRequest> createPopJobEventsInPrintServerRequest(PopJobEventsInPrintServerRequest value) {
        // Each wrapper's declared type is the class of its value. The element name and class
        // paired here must agree with what the port expects under that name, or reading the XML
        // back yields a different type.
        return new JAXBElement<PopJobEventsInPrintServerRequest>(_PopJobEventsInPrintServerRequest_QNAME, PopJobEventsInPrintServerRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StopMonitoringJobsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/tracking", name = "stopMonitoringJobsResponse")
    public JAXBElement<StopMonitoringJobsResponse> createStopMonitoringJobsResponse(StopMonitoringJobsResponse value) {
        return new JAXBElement<StopMonitoringJobsResponse>(_StopMonitoringJobsResponse_QNAME, StopMonitoringJobsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StartMonitoringJobsRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/tracking", name = "startMonitoringJobsRequest")
    public JAXBElement<StartMonitoringJobsRequest> createStartMonitoringJobsRequest(StartMonitoringJobsRequest value) {
        return new JAXBElement<StartMonitoringJobsRequest>(_StartMonitoringJobsRequest_QNAME, StartMonitoringJobsRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PopJobEventsInPrintServerResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/tracking", name = "popJobEventsInPrintServerResponse")
    public JAXBElement<PopJobEventsInPrintServerResponse> createPopJobEventsInPrintServerResponse(PopJobEventsInPrintServerResponse value) {
        return new JAXBElement<PopJobEventsInPrintServerResponse>(_PopJobEventsInPrintServerResponse_QNAME, PopJobEventsInPrintServerResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StopMonitoringJobsRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/tracking", name = "stopMonitoringJobsRequest")
    public JAXBElement<StopMonitoringJobsRequest> createStopMonitoringJobsRequest(StopMonitoringJobsRequest value) {
        return new JAXBElement<StopMonitoringJobsRequest>(_StopMonitoringJobsRequest_QNAME, StopMonitoringJobsRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetJobsInQueueResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/tracking", name = "getJobsInQueueResponse")
    public JAXBElement<GetJobsInQueueResponse> createGetJobsInQueueResponse(GetJobsInQueueResponse value) {
        // The name and class here match the WebResult of getJobsInQueue. A reply element with this
        // name is read back as GetJobsInQueueResponse.
        return new JAXBElement<GetJobsInQueueResponse>(_GetJobsInQueueResponse_QNAME, GetJobsInQueueResponse.class, null, value);
    }

}
