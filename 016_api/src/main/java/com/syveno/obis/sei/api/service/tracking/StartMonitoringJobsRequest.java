package com.syveno.obis.sei.api.service.tracking;

import com.syveno.obis.sei.api.data.locales.Localization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in propOrder sequence; only clientSessionId is required, while localization
 * and unit are optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartMonitoringJobsRequest", propOrder = {
    "clientSessionId",
    "localization",
    "unit"
})
public class StartMonitoringJobsRequest {

    @XmlElement(required = true)
    protected byte[] clientSessionId;
    // Optional; when null, the element is left out of the XML.
    protected Localization localization;
    // Any string is accepted here without checks; when null, the element is omitted.
    protected String unit;

    /**
     * Gets the value of the clientSessionId property.
     * 
     */
    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    /**
     * Sets the value of the clientSessionId property.
     * 
     */
    public void setClientSessionId(byte[] value) {
        // Keeps the caller's array, not a copy, so later changes to that array show up in the
        // request.
        this.clientSessionId = value;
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
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     */
    public void setUnit(String value) {
        this.unit = value;
    }
    
}
