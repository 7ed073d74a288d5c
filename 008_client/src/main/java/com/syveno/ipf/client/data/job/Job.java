/*
 * JAXB binds a Job root element to five fields in the fixed order of propOrder. Marshalling
 * therefore writes Id, Name, OwnerName, JobStatus and JobStatusReason in that order, whatever
 * order the setters ran in. Getters and setters only read and replace the fields, and no value is
 * checked or defaulted.
 */
package com.syveno.ipf.client.data.job;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A job as the printer reports it: id, name, owner, status and status reason.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id",
    "name",
    "ownerName",
    "jobStatus",
    "jobStatusReason"
})
@XmlRootElement(name = "Job")
public class Job {
    // required = true is schema metadata. Without a schema set on the unmarshaller, a missing Id
    // leaves the field null.
    @XmlElement(name = "Id", required = true)
    protected String id;
    // Name and OwnerName are optional and stay null when the document omits them.
    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "OwnerName")
    protected String ownerName;
    @XmlElement(name = "JobStatus", required = true)
    protected JobStatus jobStatus;
    // The status reason is optional, so callers must expect null here even when jobStatus is set.
    @XmlElement(name = "JobStatusReason")
    protected JobStatusReason jobStatusReason;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String value) {
        this.ownerName = value;
    }

    public JobStatus getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(JobStatus value) {
        this.jobStatus = value;
    }

    public JobStatusReason getJobStatusReason() {
        return jobStatusReason;
    }

    public void setJobStatusReason(JobStatusReason value) {
        this.jobStatusReason = value;
    }

}
