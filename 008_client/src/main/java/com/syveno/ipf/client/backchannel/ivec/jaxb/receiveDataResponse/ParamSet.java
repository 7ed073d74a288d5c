package com.syveno.ipf.client.backchannel.ivec.jaxb.receiveDataResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *         
 *         Include response code of the InplantDeviceService.SendClientData and the 
 *         JobLog Job-ID.Only send a Standard ivec Response Code here, if Response!=0. The JobLog is only useful for successful jobs.
 *         response -- Response code "0" is Success, others are error codes 
 *         jobid -- Job-ID
 *         
 * 
 * <p>Java class for ParamSet complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ParamSet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="response" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="jobID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;anyAttribute/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParamSet", propOrder = {
    "response",
    "jobID"
})
public class ParamSet {

    // The element names come from the field names response and jobID. propOrder fixes their order
    // in the output, so renaming or reordering fields changes the XML. The response code stays
    // text and is never parsed as a number here.
    @XmlElement(required = true)
    protected String response;
    // No field captures attributes, so any attributes on param_set are dropped when reading.
    // Required is not enforced without a schema, so a missing jobID reads as null.
    @XmlElement(required = true)
    protected String jobID;

    /**
     * Gets the value of the response property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResponse() {
        return response;
    }

    /**
     * Sets the value of the response property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResponse(String value) {
        this.response = value;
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
