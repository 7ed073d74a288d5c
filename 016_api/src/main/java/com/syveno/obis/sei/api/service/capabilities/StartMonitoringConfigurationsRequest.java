package com.syveno.obis.sei.api.service.capabilities;

import com.syveno.obis.sei.api.data.locales.Localization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads the fields directly, so the getters and setters play no part in marshalling.
 * propOrder fixes the order of the child elements in the XML, and any renamed field must be
 * renamed there as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartMonitoringConfigurationsRequest", propOrder = {
    "clientSessionId",
    "localization",
    "unit",
    "configurationFilter"
})
public class StartMonitoringConfigurationsRequest {

    // Required by the schema. A byte array is written as base64 text.
    @XmlElement(required = true)
    protected byte[] clientSessionId;
    // The optional fields below are left out of the XML when null.
    protected Localization localization;
    protected String unit;
    protected ConfigurationFilter configurationFilter;

    /**
     * Gets the value of the clientSessionId property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getClientSessionId() {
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
        // Stores the caller's array itself, not a copy. Later changes to that array show up in
        // this request.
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

    /**
     * Gets the value of the configurationFilter property.
     * 
     * @return
     *     possible object is
     *     {@link ConfigurationFilter }
     *     
     */
    public ConfigurationFilter getConfigurationFilter() {
        return configurationFilter;
    }

    /**
     * Sets the value of the configurationFilter property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConfigurationFilter }
     *     
     */
    public void setConfigurationFilter(ConfigurationFilter value) {
        this.configurationFilter = value;
    }

}
