/*
 * Describes a job by id, name, owner and creation time, all four marked required and bound field
 * by field by JAXB. In the decoder test, a description reaches the decoded job whose status has
 * the same job id, and a status with no matching description decodes with none.
 */
package com.syveno.obis.sei.api.data.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Id, name, owner and creation time of a job.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobDescription", propOrder = {
        "jobId",
        "jobName",
        "jobOwner",
        "jobCreationTime"
})
public class JobDescription {

    @XmlElement(required = true)
    protected String jobId;
    @XmlElement(required = true)
    protected String jobName;
    @XmlElement(required = true)
    protected String jobOwner;
    // XMLGregorianCalendar keeps the fields and time zone as parsed, and @XmlSchemaType makes JAXB
    // write the value as an xsd:dateTime.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar jobCreationTime;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String value) {
        this.jobId = value;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String value) {
        this.jobName = value;
    }

    public String getJobOwner() {
        return jobOwner;
    }

    public void setJobOwner(String value) {
        this.jobOwner = value;
    }

    public XMLGregorianCalendar getJobCreationTime() {
        return jobCreationTime;
    }

    public void setJobCreationTime(XMLGregorianCalendar value) {
        this.jobCreationTime = value;
    }

}
