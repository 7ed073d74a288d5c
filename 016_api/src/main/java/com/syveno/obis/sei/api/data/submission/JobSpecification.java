/*
 * Top-level submission bean that ties the other types together: one Job, a list of Document
 * entries, a required JobTicket, a list of DocumentTicket entries and optional PrintResources.
 * JAXB writes these in that order by reading the fields directly. Callers set the single members
 * through setters and fill both lists through the live lists the getters return.
 */
package com.syveno.obis.sei.api.data.submission;

import com.syveno.obis.sei.api.data.resources.PrintResources;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobSpecification", propOrder = {
        "job",
        "document",
        "jobTicket",
        "documentTicket",
        "printResources"
})
public class JobSpecification {

    @XmlElement(required = true)
    protected Job job;
    protected List<Document> document;
    @XmlElement(required = true)
    protected JobTicket jobTicket;
    protected List<DocumentTicket> documentTicket;
    protected PrintResources printResources;

    public Job getJob() {
        return job;
    }

    public void setJob(Job value) {
        this.job = value;
    }

    // Creates the list lazily, so a spec unmarshalled with no document elements still yields an
    // empty list here rather than null. getDocumentTicket behaves the same way.
    public List<Document> getDocument() {
        if (document == null) {
            document = new ArrayList<Document>();
        }
        return this.document;
    }

    public JobTicket getJobTicket() {
        return jobTicket;
    }

    public void setJobTicket(JobTicket value) {
        this.jobTicket = value;
    }

    public List<DocumentTicket> getDocumentTicket() {
        if (documentTicket == null) {
            documentTicket = new ArrayList<DocumentTicket>();
        }
        return this.documentTicket;
    }

    public PrintResources getPrintResources() {
        return printResources;
    }

    public void setPrintResources(PrintResources value) {
        this.printResources = value;
    }

}
