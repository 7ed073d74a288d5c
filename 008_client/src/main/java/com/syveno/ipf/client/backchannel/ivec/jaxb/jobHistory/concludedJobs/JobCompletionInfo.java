package com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.concludedJobs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JobCompletionInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="JobCompletionInfo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="jobcompletion_status" type="JobCompletionStatus"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="jobID" use="required" type="string.500" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobCompletionInfo", propOrder = {
    "jobcompletionStatus"
})
public class JobCompletionInfo {

    // Kept as plain text rather than JobCompletionStatus, so any string unmarshals unchanged.
    // JobCompletionStatus.fromValue converts it and throws IllegalArgumentException for text other
    // than success or cancelled, including a difference in case.
    @XmlElement(name = "jobcompletion_status", required = true)
    protected String jobcompletionStatus;
    // This is an attribute, not an element, so it is absent from propOrder. The package schema
    // qualifies only elements, so jobID carries no namespace. The string.500 limit from the schema
    // is not applied here.
    @XmlAttribute(required = true)
    protected String jobID;

    /**
     * Gets the value of the jobcompletionStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJobcompletionStatus() {
        return jobcompletionStatus;
    }

    /**
     * Sets the value of the jobcompletionStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJobcompletionStatus(String value) {
        this.jobcompletionStatus = value;
    }

    /**
     * Gets the value of the jobID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJobID() {
        return jobID;
    }

    /**
     * Sets the value of the jobID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJobID(String value) {
        this.jobID = value;
    }

}
