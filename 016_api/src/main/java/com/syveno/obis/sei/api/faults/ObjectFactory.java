/*
 * Lets JAXB build each fault info type of this package and wrap it as a root XML element. Every
 * type has two create methods: a no-argument one that returns a fresh empty instance, and an
 * overload that wraps a given instance in a JAXBElement under a fixed qualified name. Each element
 * name appears twice, once in a QName constant and once in the matching @XmlElementDecl. The two
 * must agree, because the annotation tells JAXB which element name maps to which method, while the
 * constant is the name the returned element carries. The class keeps no state beyond these static
 * constants.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified names for the eleven global elements, all in one namespace. The local part is the
     * type name with a lower-case first letter, for example noSuchClientSessionFaultInfo for
     * NoSuchClientSessionFaultInfo.
     */
    private static final QName _NoSuchClientSessionFaultInfo_QNAME = new QName("http://obis.syveno.com/sei/api/faults", "noSuchClientSessionFaultInfo");
    private static final QName _ServiceDeniedFaultInfo_QNAME = new QName("http://obis.syveno.com/sei/api/faults", "serviceDeniedFaultInfo");
    private static final QName _MissingDocumentFaultInfo_QNAME = new QName("http://obis.syveno.com/sei/api/faults", "missingDocumentFaultInfo");
    private static final QName _NoSuchClientProfileFaultInfo_QNAME = new QName("http://obis.syveno.com/sei/api/faults", "noSuchClientProfileFaultInfo");
    private static final QName _InvalidJobSpecificationFaultInfo_QNAME = new QName("http://obis.syveno.com/sei/api/faults", "invalidJobSpecificationFaultInfo");
    private static final QName _NoSuchJobCommandFaultInfo_QNAME = new QName("http://obis.syveno.com/sei/api/faults", "noSuchJobCommandFaultInfo");
    private static final QName _TransferUnexpectedFaultInfo_QNAME = new QName("http://obis.syveno.com/sei/api/faults", "transferUnexpectedFaultInfo");
    private static final QName _NoSuchDocumentFaultInfo_QNAME = new QName("http://obis.syveno.com/sei/api/faults", "noSuchDocumentFaultInfo");
    private static final QName _NoSuchQueueFaultInfo_QNAME = new QName("http://obis.syveno.com/sei/api/faults", "noSuchQueueFaultInfo");
    private static final QName _NoSuchSubmissionSessionFaultInfo_QNAME = new QName("http://obis.syveno.com/sei/api/faults", "noSuchSubmissionSessionFaultInfo");
    private static final QName _ReceptionFailureFaultInfo_QNAME = new QName("http://obis.syveno.com/sei/api/faults", "receptionFailureFaultInfo");

    /**
     * A public no-argument constructor lets the registry be instantiated reflectively. It sets
     * nothing, since all state is static.
     */
    public ObjectFactory() {
    }

    /**
     * Each no-argument creator returns a distinct new object whose reason is still null until
     * setReason is called.
     */
    public MissingDocumentFaultInfo createMissingDocumentFaultInfo() {
        return new MissingDocumentFaultInfo();
    }

    public NoSuchClientSessionFaultInfo createNoSuchClientSessionFaultInfo() {
        return new NoSuchClientSessionFaultInfo();
    }

    public NoSuchJobCommandFaultInfo createNoSuchJobCommandFaultInfo() {
        return new NoSuchJobCommandFaultInfo();
    }

    public InvalidJobSpecificationFaultInfo createInvalidJobSpecificationFaultInfo() {
        return new InvalidJobSpecificationFaultInfo();
    }

    public NoSuchQueueFaultInfo createNoSuchQueueFaultInfo() {
        return new NoSuchQueueFaultInfo();
    }

    public NoSuchDocumentFaultInfo createNoSuchDocumentFaultInfo() {
        return new NoSuchDocumentFaultInfo();
    }

    /**
     * ReceptionFailureFaultInfo and ServiceDeniedFaultInfo get creators here like the others.
     * Their element names are declared among the QName constants above.
     */
    public ReceptionFailureFaultInfo createReceptionFailureFaultInfo() {
        return new ReceptionFailureFaultInfo();
    }

    public NoSuchClientProfileFaultInfo createNoSuchClientProfileFaultInfo() {
        return new NoSuchClientProfileFaultInfo();
    }

    public TransferUnexpectedFaultInfo createTransferUnexpectedFaultInfo() {
        return new TransferUnexpectedFaultInfo();
    }

    public NoSuchSubmissionSessionFaultInfo createNoSuchSubmissionSessionFaultInfo() {
        return new NoSuchSubmissionSessionFaultInfo();
    }

    /**
     * The names of these creators are overloaded with the wrapping methods below. Java picks by
     * argument list: createServiceDeniedFaultInfo() yields the bare object, and
     * createServiceDeniedFaultInfo(v) yields a JAXBElement around v.
     */
    public ServiceDeniedFaultInfo createServiceDeniedFaultInfo() {
        return new ServiceDeniedFaultInfo();
    }

    /**
     * Wraps the given value in a JAXBElement named by the matching constant. The null scope
     * argument marks the element as globally declared rather than local to an enclosing type. The
     * class argument fixes the declared type JAXB uses for the element.
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/faults", name = "noSuchClientSessionFaultInfo")
    public JAXBElement<NoSuchClientSessionFaultInfo> createNoSuchClientSessionFaultInfo(NoSuchClientSessionFaultInfo value) {
        return new JAXBElement<NoSuchClientSessionFaultInfo>(_NoSuchClientSessionFaultInfo_QNAME, NoSuchClientSessionFaultInfo.class, null, value);
    }

    /**
     * Same pattern as above. Example: passing a ServiceDeniedFaultInfo x gives an element whose
     * qualified name has local part serviceDeniedFaultInfo and whose value is x.
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/faults", name = "serviceDeniedFaultInfo")
    public JAXBElement<ServiceDeniedFaultInfo> createServiceDeniedFaultInfo(ServiceDeniedFaultInfo value) {
        return new JAXBElement<ServiceDeniedFaultInfo>(_ServiceDeniedFaultInfo_QNAME, ServiceDeniedFaultInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/faults", name = "missingDocumentFaultInfo")
    public JAXBElement<MissingDocumentFaultInfo> createMissingDocumentFaultInfo(MissingDocumentFaultInfo value) {
        return new JAXBElement<MissingDocumentFaultInfo>(_MissingDocumentFaultInfo_QNAME, MissingDocumentFaultInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/faults", name = "noSuchClientProfileFaultInfo")
    public JAXBElement<NoSuchClientProfileFaultInfo> createNoSuchClientProfileFaultInfo(NoSuchClientProfileFaultInfo value) {
        return new JAXBElement<NoSuchClientProfileFaultInfo>(_NoSuchClientProfileFaultInfo_QNAME, NoSuchClientProfileFaultInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/faults", name = "invalidJobSpecificationFaultInfo")
    public JAXBElement<InvalidJobSpecificationFaultInfo> createInvalidJobSpecificationFaultInfo(InvalidJobSpecificationFaultInfo value) {
        return new JAXBElement<InvalidJobSpecificationFaultInfo>(_InvalidJobSpecificationFaultInfo_QNAME, InvalidJobSpecificationFaultInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/faults", name = "noSuchJobCommandFaultInfo")
    public JAXBElement<NoSuchJobCommandFaultInfo> createNoSuchJobCommandFaultInfo(NoSuchJobCommandFaultInfo value) {
        return new JAXBElement<NoSuchJobCommandFaultInfo>(_NoSuchJobCommandFaultInfo_QNAME, NoSuchJobCommandFaultInfo.class, null, value);
    }

    /**
     * TransferUnexpectedFaultInfo is wrapped like the rest, under the local name
     * transferUnexpectedFaultInfo.
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/faults", name = "transferUnexpectedFaultInfo")
    public JAXBElement<TransferUnexpectedFaultInfo> createTransferUnexpectedFaultInfo(TransferUnexpectedFaultInfo value) {
        return new JAXBElement<TransferUnexpectedFaultInfo>(_TransferUnexpectedFaultInfo_QNAME, TransferUnexpectedFaultInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/faults", name = "noSuchDocumentFaultInfo")
    public JAXBElement<NoSuchDocumentFaultInfo> createNoSuchDocumentFaultInfo(NoSuchDocumentFaultInfo value) {
        return new JAXBElement<NoSuchDocumentFaultInfo>(_NoSuchDocumentFaultInfo_QNAME, NoSuchDocumentFaultInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/faults", name = "noSuchQueueFaultInfo")
    public JAXBElement<NoSuchQueueFaultInfo> createNoSuchQueueFaultInfo(NoSuchQueueFaultInfo value) {
        return new JAXBElement<NoSuchQueueFaultInfo>(_NoSuchQueueFaultInfo_QNAME, NoSuchQueueFaultInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/faults", name = "noSuchSubmissionSessionFaultInfo")
    public JAXBElement<NoSuchSubmissionSessionFaultInfo> createNoSuchSubmissionSessionFaultInfo(NoSuchSubmissionSessionFaultInfo value) {
        return new JAXBElement<NoSuchSubmissionSessionFaultInfo>(_NoSuchSubmissionSessionFaultInfo_QNAME, NoSuchSubmissionSessionFaultInfo.class, null, value);
    }

    /**
     * Last of the wrapping methods. A further fault type in this registry would follow the same
     * three-part pattern: a QName constant, a no-argument creator and an annotated wrapper, all
     * using one local name.
     */
    @XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/faults", name = "receptionFailureFaultInfo")
    public JAXBElement<ReceptionFailureFaultInfo> createReceptionFailureFaultInfo(ReceptionFailureFaultInfo value) {
        return new JAXBElement<ReceptionFailureFaultInfo>(_ReceptionFailureFaultInfo_QNAME, ReceptionFailureFaultInfo.class, null, value);
    }

}
