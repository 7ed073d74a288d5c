/*
 * Registers the submission package with JAXB through @XmlRegistry, so that a context built on this
 * package can find each bound type. Every create method simply returns a new instance of its type
 * from the no-argument constructor.
 */
package com.syveno.obis.sei.api.data.submission;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public DocumentTicket createDocumentTicket() {
        return new DocumentTicket();
    }

    public PrintSetting createPrintSetting() {
        return new PrintSetting();
    }

    public AccountingSetting createAccountingSetting() {
        return new AccountingSetting();
    }

    public JobTicket createJobTicket() {
        return new JobTicket();
    }

    public Document createDocument() {
        return new Document();
    }

    public JobSpecification createJobSpecification() {
        return new JobSpecification();
    }

    public PageTicket createPageTicket() {
        return new PageTicket();
    }

    public Job createJob() {
        return new Job();
    }

}
