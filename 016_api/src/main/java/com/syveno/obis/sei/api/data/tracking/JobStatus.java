/*
 * Reports the state of one job for tracking: its id, state and state reason, an optional
 * conclusion time, and optional notes for the whole job and for each document. JAXB binds the
 * fields directly in that order. Single members use setters, while per-document notes are added to
 * the live list the getter returns, which is created empty on first call.
 */
package com.syveno.obis.sei.api.data.tracking;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobStatus", propOrder = {
        "jobId",
        "jobState",
        "jobStateReason",
        "jobConclusionTime",
        "notesForJob",
        "notesForDocument"
})
public class JobStatus {

    @XmlElement(required = true)
    protected String jobId;
    // A plain String, not SupportedJobState, so any text round-trips unchanged.
    // SupportedJobState.fromValue can turn a known value such as Pending into a constant and
    // throws for anything else. jobStateReason pairs with SupportedJobStateReason in the same way.
    @XmlElement(required = true)
    protected String jobState;
    @XmlElement(required = true)
    protected String jobStateReason;
    // Serialised as an xsd:dateTime, and left out of the XML while null.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar jobConclusionTime;
    protected NotesForJob notesForJob;
    protected List<NotesForDocument> notesForDocument;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String value) {
        this.jobId = value;
    }

    public String getJobState() {
        return jobState;
    }

    public void setJobState(String value) {
        this.jobState = value;
    }

    public String getJobStateReason() {
        return jobStateReason;
    }

    public void setJobStateReason(String value) {
        this.jobStateReason = value;
    }

    public XMLGregorianCalendar getJobConclusionTime() {
        return jobConclusionTime;
    }

    public void setJobConclusionTime(XMLGregorianCalendar value) {
        this.jobConclusionTime = value;
    }

    public NotesForJob getNotesForJob() {
        return notesForJob;
    }

    public void setNotesForJob(NotesForJob value) {
        this.notesForJob = value;
    }

    public List<NotesForDocument> getNotesForDocument() {
        if (notesForDocument == null) {
            notesForDocument = new ArrayList<NotesForDocument>();
        }
        return this.notesForDocument;
    }

}
