package com.syveno.obis.sei.api.service.capabilities;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.syveno.obis.sei.api.service.capabilities package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _StopMonitoringConfigurationsResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/capabilities", "stopMonitoringConfigurationsResponse");
    private final static QName _GetPrintServerConfigurationResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/capabilities", "getPrintServerConfigurationResponse");
    private final static QName _GetQueueConfigurationRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/capabilities", "getQueueConfigurationRequest");
    private final static QName _GetQueueConfigurationResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/capabilities", "getQueueConfigurationResponse");
    private final static QName _PopQueueConfigurationUpdatesRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/capabilities", "popQueueConfigurationUpdatesRequest");
    private final static QName _StartMonitoringConfigurationsRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/capabilities", "startMonitoringConfigurationsRequest");
    private final static QName _PopQueueConfigurationUpdatesResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/capabilities", "popQueueConfigurationUpdatesResponse");
    private final static QName _PopPrintServerConfigurationUpdatesRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/capabilities", "popPrintServerConfigurationUpdatesRequest");
    private final static QName _PopPrintServerConfigurationUpdatesResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/capabilities", "popPrintServerConfigurationUpdatesResponse");
    private final static QName _StopMonitoringConfigurationsRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/capabilities", "stopMonitoringConfigurationsRequest");
    private final static QName _StartMonitoringConfigurationsResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/capabilities", "startMonitoringConfigurationsResponse");
    private final static QName _GetPrintServerConfigurationRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/capabilities", "getPrintServerConfigurationRequest");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.obis.sei.api.service.capabilities
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PopPrintServerConfigurationUpdatesResponse }
     * 
     */
    public PopPrintServerConfigurationUpdatesResponse createPopPrintServerConfigurationUpdatesResponse() {
        // No-argument factories return empty beans. JAXB may call them when it needs an instance
        // of a type from this package, so each must stay public with no parameters.
        return new PopPrintServerConfigurationUpdatesResponse();
    }

    /**
     * Create an instance of {@link GetQueueConfigurationResponse }
     * 
     */
    public GetQueueConfigurationResponse createGetQueueConfigurationResponse() {
        return new GetQueueConfigurationResponse();
    }

    /**
     * Create an instance of {@link StopMonitoringConfigurationsResponse }
     * 
     */
    public StopMonitoringConfigurationsResponse createStopMonitoringConfigurationsResponse() {
        return new StopMonitoringConfigurationsResponse();
    }

    /**
     * Create an instance of {@link StartMonitoringConfigurationsResponse }
     * 
     */
    public StartMonitoringConfigurationsResponse createStartMonitoringConfigurationsResponse() {
        return new StartMonitoringConfigurationsResponse();
    }

    /**
     * Create an instance of {@link ConfigurationFilter }
     * 
     */
    public ConfigurationFilter createConfigurationFilter() {
        return new ConfigurationFilter();
    }

    /**
     * Create an instance of {@link GetPrintServerConfigurationRequest }
     * 
     */
    public GetPrintServerConfigurationRequest createGetPrintServerConfigurationRequest() {
        return new GetPrintServerConfigurationRequest();
    }

    /**
     * Create an instance of {@link StartMonitoringConfigurationsRequest }
     * 
     */
    public StartMonitoringConfigurationsRequest createStartMonitoringConfigurationsRequest() {
        return new StartMonitoringConfigurationsRequest();
    }

    /**
     * Create an instance of {@link GetPrintServerConfigurationResponse }
     * 
     */
    public GetPrintServerConfigurationResponse createGetPrintServerConfigurationResponse() {
        return new GetPrintServerConfigurationResponse();
    }

    /**
     * Create an instance of {@link PopQueueConfigurationUpdatesResponse }
     * 
     */
    public PopQueueConfigurationUpdatesResponse createPopQueueConfigurationUpdatesResponse() {
        return new PopQueueConfigurationUpdatesResponse();
    }

    /**
     * Create an instance of {@link PopQueueConfigurationUpdatesRequest }
     * 
     */
    public PopQueueConfigurationUpdatesRequest createPopQueueConfigurationUpdatesRequest() {
        return new PopQueueConfigurationUpdatesRequest();
    }

    /**
     * Create an instance of {@link PopPrintServerConfigurationUpdatesRequest }
     * 
     */
    public PopPrintServerConfigurationUpdatesRequest createPopPrintServerConfigurationUpdatesRequest() {
        return new PopPrintServerConfigurationUpdatesRequest();
    }

    /**
     * Create an instance of {@link StopMonitoringConfigurationsRequest }
     * 
     */
    public StopMonitoringConfigurationsRequest createStopMonitoringConfigurationsRequest() {
        return new StopMonitoringConfigurationsRequest();
    }

    /**
     * Create an instance of {@link GetQueueConfigurationRequest }
     * 
     */
    public GetQueueConfigurationRequest createGetQueueConfigurationRequest() {
        return new GetQueueConfigurationRequest();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StopMonitoringConfigurationsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "stopMonitoringConfigurationsResponse")
    public JAXBElement<StopMonitoringConfigurationsResponse> createStopMonitoringConfigurationsResponse(StopMonitoringConfigurationsResponse value) {
        // The message classes carry @XmlType but no @XmlRootElement, so they cannot be marshalled
        // on their own. This wrapper gives the bean its element name. The null scope marks a
        // global element, not one local to an enclosing type.
        return new JAXBElement<StopMonitoringConfigurationsResponse>(_StopMonitoringConfigurationsResponse_QNAME, StopMonitoringConfigurationsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetPrintServerConfigurationResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "getPrintServerConfigurationResponse")
    public JAXBElement<GetPrintServerConfigurationResponse> createGetPrintServerConfigurationResponse(GetPrintServerConfigurationResponse value) {
        // The element name here must equal the @WebResult name of getPrintServerConfiguration in
        // PrintCapabilitiesPort. With bare binding, that name is the whole response body.
        return new JAXBElement<GetPrintServerConfigurationResponse>(_GetPrintServerConfigurationResponse_QNAME, GetPrintServerConfigurationResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetQueueConfigurationRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "getQueueConfigurationRequest")
    public JAXBElement<GetQueueConfigurationRequest> createGetQueueConfigurationRequest(GetQueueConfigurationRequest value) {
        // The element name here must equal the @WebParam name of getQueueConfiguration in
        // PrintCapabilitiesPort. With bare binding, the request bean is the entire SOAP body under
        // this name.
        return new JAXBElement<GetQueueConfigurationRequest>(_GetQueueConfigurationRequest_QNAME, GetQueueConfigurationRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetQueueConfigurationResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "getQueueConfigurationResponse")
    public JAXBElement<GetQueueConfigurationResponse> createGetQueueConfigurationResponse(GetQueueConfigurationResponse value) {
        // Wraps the getQueueConfiguration result under its global element name. Renaming it here
        // without renaming the @WebResult on the port breaks the match between message and
        // operation.
        return new JAXBElement<GetQueueConfigurationResponse>(_GetQueueConfigurationResponse_QNAME, GetQueueConfigurationResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PopQueueConfigurationUpdatesRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "popQueueConfigurationUpdatesRequest")
    public JAXBElement<PopQueueConfigurationUpdatesRequest> createPopQueueConfigurationUpdatesRequest(PopQueueConfigurationUpdatesRequest value) {
        // Wraps the request for popQueueConfigurationUpdates. Both the session id and the queue id
        // inside it are required by the type, so an empty bean wraps but does not satisfy the
        // schema.
        return new JAXBElement<PopQueueConfigurationUpdatesRequest>(_PopQueueConfigurationUpdatesRequest_QNAME, PopQueueConfigurationUpdatesRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StartMonitoringConfigurationsRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "startMonitoringConfigurationsRequest")
    public JAXBElement<StartMonitoringConfigurationsRequest> createStartMonitoringConfigurationsRequest(StartMonitoringConfigurationsRequest value) {
        // Wraps the startMonitoringConfigurations request under the name the port's @WebParam
        // declares. The same namespace is used for every element in this factory.
        return new JAXBElement<StartMonitoringConfigurationsRequest>(_StartMonitoringConfigurationsRequest_QNAME, StartMonitoringConfigurationsRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PopQueueConfigurationUpdatesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "popQueueConfigurationUpdatesResponse")
    public JAXBElement<PopQueueConfigurationUpdatesResponse> createPopQueueConfigurationUpdatesResponse(PopQueueConfigurationUpdatesResponse value) {
        // Wraps the per-queue update response. Its content is single values, unlike the print
        // server variant, which carries lists.
        return new JAXBElement<PopQueueConfigurationUpdatesResponse>(_PopQueueConfigurationUpdatesResponse_QNAME, PopQueueConfigurationUpdatesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PopPrintServerConfigurationUpdatesRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "popPrintServerConfigurationUpdatesRequest")
    public JAXBElement<PopPrintServerConfigurationUpdatesRequest> createPopPrintServerConfigurationUpdatesRequest(PopPrintServerConfigurationUpdatesRequest value) {
        // Wraps the popPrintServerConfigurationUpdates request, whose only content is the required
        // client session id.
        return new JAXBElement<PopPrintServerConfigurationUpdatesRequest>(_PopPrintServerConfigurationUpdatesRequest_QNAME, PopPrintServerConfigurationUpdatesRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PopPrintServerConfigurationUpdatesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "popPrintServerConfigurationUpdatesResponse")
    public JAXBElement<PopPrintServerConfigurationUpdatesResponse> createPopPrintServerConfigurationUpdatesResponse(PopPrintServerConfigurationUpdatesResponse value) {
        // Wraps the print server update response. Its three list properties each marshal as zero
        // or more repeated elements inside this one.
        return new JAXBElement<PopPrintServerConfigurationUpdatesResponse>(_PopPrintServerConfigurationUpdatesResponse_QNAME, PopPrintServerConfigurationUpdatesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StopMonitoringConfigurationsRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "stopMonitoringConfigurationsRequest")
    public JAXBElement<StopMonitoringConfigurationsRequest> createStopMonitoringConfigurationsRequest(StopMonitoringConfigurationsRequest value) {
        // Wraps the stopMonitoringConfigurations request under the name the port's @WebParam
        // declares.
        return new JAXBElement<StopMonitoringConfigurationsRequest>(_StopMonitoringConfigurationsRequest_QNAME, StopMonitoringConfigurationsRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StartMonitoringConfigurationsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "startMonitoringConfigurationsResponse")
    public JAXBElement<StartMonitoringConfigurationsResponse> createStartMonitoringConfigurationsResponse(StartMonitoringConfigurationsResponse value) {
        // Wraps the startMonitoringConfigurations result. The name must stay in step with the
        // port's @WebResult.
        return new JAXBElement<StartMonitoringConfigurationsResponse>(_StartMonitoringConfigurationsResponse_QNAME, StartMonitoringConfigurationsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetPrintServerConfigurationRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "getPrintServerConfigurationRequest")
    public JAXBElement<GetPrintServerConfigurationRequest> createGetPrintServerConfigurationRequest(GetPrintServerConfigurationRequest value) {
        // Wraps the getPrintServerConfiguration request under the name the port's @WebParam
        // declares.
        return new JAXBElement<GetPrintServerConfigurationRequest>(_GetPrintServerConfigurationRequest_QNAME, GetPrintServerConfigurationRequest.class, null, value);
    }

}
