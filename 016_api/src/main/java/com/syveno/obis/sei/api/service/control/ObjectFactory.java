/*
 * Serves as the JAXB registry for the control package. The plain factory methods create the four
 * request and response beans. The XmlElementDecl methods wrap a bean in a JAXBElement under its
 * top-level element name. BARE-style messages need this wrapping because none of these bean
 * classes carries XmlRootElement.
 */
package com.syveno.obis.sei.api.service.control;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified names for the four top-level elements. Each pairs this package's namespace with
     * the element name also given in the matching XmlElementDecl, and the two must agree.
     */
    private final static QName _ScheduleJobCommandRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/control", "scheduleJobCommandRequest");
    private final static QName _GetSupportedJobCommandsRequest_QNAME = new QName("http://obis.syveno.com/sei/api/service/control", "getSupportedJobCommandsRequest");
    private final static QName _ScheduleJobCommandResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/control", "scheduleJobCommandResponse");
    private final static QName _GetSupportedJobCommandsResponse_QNAME = new QName("http://obis.syveno.com/sei/api/service/control", "getSupportedJobCommandsResponse");

    public ObjectFactory() {
    }

    /**
     * No-argument creators return fresh, empty beans; list properties start null and are created
     * on the first call to their getter.
     */
    public GetSupportedJobCommandsRequest createGetSupportedJobCommandsRequest() {
        return new GetSupportedJobCommandsRequest();
    }

    public GetSupportedJobCommandsResponse createGetSupportedJobCommandsResponse() {
        return new GetSupportedJobCommandsResponse();
    }

    public ScheduleJobCommandRequest createScheduleJobCommandRequest() {
        return new ScheduleJobCommandRequest();
    }

    public ScheduleJobCommandResponse createScheduleJobCommandResponse() {
        return new ScheduleJobCommandResponse();
    }

    /**
     * Overloads the no-argument creator; passing a bean selects this wrapping form instead.
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/control", name = "scheduleJobCommandRequest")
    public JAXBElement<ScheduleJobCommandRequest> createScheduleJobCommandRequest(ScheduleJobCommandRequest value) {
        // A null scope marks a global element declaration, and the value is wrapped by reference,
        // not copied.
        return new JAXBElement<ScheduleJobCommandRequest>(_ScheduleJobCommandRequest_QNAME, ScheduleJobCommandRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/control", name = "getSupportedJobCommandsRequest")
    public JAXBElement<GetSupportedJobCommandsRequest> createGetSupportedJobCommandsRequest(GetSupportedJobCommandsRequest value) {
        return new JAXBElement<GetSupportedJobCommandsRequest>(_GetSupportedJobCommandsRequest_QNAME, GetSupportedJobCommandsRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/control", name = "scheduleJobCommandResponse")
    public JAXBElement<ScheduleJobCommandResponse> createScheduleJobCommandResponse(ScheduleJobCommandResponse value) {
        return new JAXBElement<ScheduleJobCommandResponse>(_ScheduleJobCommandResponse_QNAME, ScheduleJobCommandResponse.class, null, value);
    }

    /**
     * Same wrapping for the response that carries the supported job command names.
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/control", name = "getSupportedJobCommandsResponse")
    public JAXBElement<GetSupportedJobCommandsResponse> createGetSupportedJobCommandsResponse(GetSupportedJobCommandsResponse value) {
        return new JAXBElement<GetSupportedJobCommandsResponse>(_GetSupportedJobCommandsResponse_QNAME, GetSupportedJobCommandsResponse.class, null, value);
    }

}
