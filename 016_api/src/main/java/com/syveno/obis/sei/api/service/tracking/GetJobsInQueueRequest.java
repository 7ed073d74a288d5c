package com.syveno.obis.sei.api.service.tracking;

import com.syveno.obis.sei.api.data.locales.Localization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetJobsInQueueRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="GetJobsInQueueRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientSessionId" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *         &lt;element name="queueId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="fromIndex" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="jobCount" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element ref="{http://obis.syveno.com/sei/api/data/locales}localization" minOccurs="0"/>
 *         &lt;element name="unit" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetJobsInQueueRequest", propOrder = { "clientSessionId", "queueId", "fromIndex", "jobCount", "localization", "unit" })
public class GetJobsInQueueRequest {

    // clientSessionId and queueId are required, and the other four elements are optional in the
    // schema.
    @XmlElement(required = true)
    protected byte[] clientSessionId;
    @XmlElement(required = true)
    protected String queueId;
    // Wrapper types: a null value leaves the element out of the XML, where a primitive would
    // always write a value.
    protected Integer fromIndex;
    protected Integer jobCount;
    // Bound by reference to the localization element declared in the locales package. A null value
    // omits the element.
    protected Localization localization;
    // A null value omits the element.
    protected String unit;

    /**
     * Gets the value of the clientSessionId property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getClientSessionId() {
        // Returns the stored array, not a copy, so edits made through it change this request.
        return clientSessionId;
    }

    /**
     * Sets the value of the clientSessionId property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setClientSessionId(byte[] value) {
        // Stores the caller's array itself, so later changes to that array change what is sent.
        // Null is accepted here even though the element is required.
        this.clientSessionId = value;
    }

    /**
     * Gets the value of the queueId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQueueId() {
        return queueId;
    }

    /**
     * Sets the value of the queueId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQueueId(String value) {
        this.queueId = value;
    }

    /**
     * Gets the value of the fromIndex property.
     * 
     */
    public Integer getFromIndex() {
        return fromIndex;
    }

    /**
     * Sets the value of the fromIndex property.
     * 
     */
    public void setFromIndex(Integer value) {
        this.fromIndex = value;
    }

    /**
     * Gets the value of the jobCount property.
     * 
     */
    public Integer getJobCount() {
        return jobCount;
    }

    /**
     * Sets the value of the jobCount property.
     * 
     */
    public void setJobCount(Integer value) {
        this.jobCount = value;
    }

    /**
     * Gets the value of the localization property.
     * 
     * @return
     *     possible object is
     *     {@link Localization }
     *     
     */
    public Localization getLocalization() {
        return localization;
    }

    /**
     * Sets the value of the localization property.
     * 
     * @param value
     *     allowed object is
     *     {@link Localization }
     *     
     */
    public void setLocalization(Localization value) {
        this.localization = value;
    }

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnit(String value) {
        this.unit = value;
    }

}
