/*
 * Carries the submitting owner and the job name, both required in the schema mapping, plus
 * optional notes. JAXB reads and writes the fields directly, so the accessors serve Java code
 * only.
 */
package com.syveno.obis.sei.api.data.submission;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Job", propOrder = {
        "ownerName",
        "jobName",
        "jobNotes"
})
public class Job {

    @XmlElement(required = true)
    protected String ownerName;
    @XmlElement(required = true)
    protected String jobName;
    // The only optional field here: it stays null, and its element is omitted, unless it is set or
    // unmarshalled.
    protected String jobNotes;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String value) {
        this.ownerName = value;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String value) {
        this.jobName = value;
    }

    public String getJobNotes() {
        return jobNotes;
    }

    public void setJobNotes(String value) {
        this.jobNotes = value;
    }

}
