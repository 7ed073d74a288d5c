package com.syveno.ipf.client.backchannel.ivec.jaxb.jobInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for JobProgressDetail complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 *       &lt;complexType name="JobProgressDetail">
 *         &lt;sequence>
 *           &lt;element name="state" type="JobProgressDetailState"/>
 *           &lt;element name="reason" type="JobProgressDetailReason"/>
 *         &lt;/sequence>
 *   &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobProgressDetail", propOrder = {"state", "reason"})
public class JobProgressDetail {

    // A plain String, although JobProgressDetailState lists printing and preparing. That enum's
    // fromValue throws for any other text, so unexpected values survive unmarshalling and fail
    // only on conversion.
    @XmlElement(required = true)
    protected String state;
    // Kept exactly as given. Both fields are required in the schema, yet they stay null after
    // unmarshalling a document that lacks them, and null ones are omitted when marshalling.
    @XmlElement(required = true)
    protected String reason;

    /**
     * Gets the value of the state property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setState(String value) {
        this.state = value;
    }

    /**
     * Gets the value of the reason property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReason() {
        return reason;
    }

    /**
     * Sets the value of the reason property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setReason(String value) {
        this.reason = value;
    }

}
