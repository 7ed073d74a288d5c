package com.syveno.obis.sei.api.service.capabilities;

import com.syveno.obis.sei.api.data.capabilities.LicensingInformation;
import com.syveno.obis.sei.api.data.capabilities.MediaCatalogue;
import com.syveno.obis.sei.api.data.capabilities.QueueCapabilities;
import com.syveno.obis.sei.api.data.capabilities.QueueConstraints;
import com.syveno.obis.sei.api.data.capabilities.QueueDefaults;
import com.syveno.obis.sei.api.data.capabilities.QueueTopology;
import com.syveno.obis.sei.api.data.resources.PrintResources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the same element names as the print server update response, but each for one queue.
 * Capabilities, defaults and constraints are single values here, not lists. There is no
 * defaultQueueId element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopQueueConfigurationUpdatesResponse", propOrder = {
    "topology",
    "media",
    "capabilities",
    "defaults",
    "constraints",
    "licenses",
    "printResources"
})
public class PopQueueConfigurationUpdatesResponse {

    // A QueueTopology, not the PrintServerTopology used by the print server variant. Code shared
    // between the two responses cannot treat topology as one type.
    protected QueueTopology topology;
    protected MediaCatalogue media;
    // A single QueueCapabilities, so an absent element leaves this null rather than yielding an
    // empty list as in the print server response.
    protected QueueCapabilities capabilities;
    protected QueueDefaults defaults;
    protected QueueConstraints constraints;
    // Optional like every field here. A null value means the element is left out when marshalled.
    protected LicensingInformation licenses;
    protected PrintResources printResources;

    /**
     * Gets the value of the topology property.
     * 
     * @return
     *     possible object is
     *     {@link QueueTopology }
     *     
     */
    public QueueTopology getTopology() {
        return topology;
    }

    /**
     * Sets the value of the topology property.
     * 
     * @param value
     *     allowed object is
     *     {@link QueueTopology }
     *     
     */
    public void setTopology(QueueTopology value) {
        this.topology = value;
    }

    /**
     * Gets the value of the media property.
     * 
     * @return
     *     possible object is
     *     {@link MediaCatalogue }
     *     
     */
    public MediaCatalogue getMedia() {
        return media;
    }

    /**
     * Sets the value of the media property.
     * 
     * @param value
     *     allowed object is
     *     {@link MediaCatalogue }
     *     
     */
    public void setMedia(MediaCatalogue value) {
        this.media = value;
    }

    /**
     * Gets the value of the capabilities property.
     * 
     * @return
     *     possible object is
     *     {@link QueueCapabilities }
     *     
     */
    public QueueCapabilities getCapabilities() {
        return capabilities;
    }

    /**
     * Sets the value of the capabilities property.
     * 
     * @param value
     *     allowed object is
     *     {@link QueueCapabilities }
     *     
     */
    public void setCapabilities(QueueCapabilities value) {
        this.capabilities = value;
    }

    /**
     * Gets the value of the defaults property.
     * 
     * @return
     *     possible object is
     *     {@link QueueDefaults }
     *     
     */
    public QueueDefaults getDefaults() {
        return defaults;
    }

    /**
     * Sets the value of the defaults property.
     * 
     * @param value
     *     allowed object is
     *     {@link QueueDefaults }
     *     
     */
    public void setDefaults(QueueDefaults value) {
        this.defaults = value;
    }

    /**
     * Gets the value of the constraints property.
     * 
     * @return
     *     possible object is
     *     {@link QueueConstraints }
     *     
     */
    public QueueConstraints getConstraints() {
        return constraints;
    }

    /**
     * Sets the value of the constraints property.
     * 
     * @param value
     *     allowed object is
     *     {@link QueueConstraints }
     *     
     */
    public void setConstraints(QueueConstraints value) {
        this.constraints = value;
    }

    /**
     * Gets the value of the licenses property.
     * 
     * @return
     *     possible object is
     *     {@link LicensingInformation }
     *     
     */
    public LicensingInformation getLicenses() {
        return licenses;
    }

    /**
     * Sets the value of the licenses property.
     * 
     * @param value
     *     allowed object is
     *     {@link LicensingInformation }
     *     
     */
    public void setLicenses(LicensingInformation value) {
        this.licenses = value;
    }

    /**
     * Gets the value of the printResources property.
     * 
     * @return
     *     possible object is
     *     {@link PrintResources }
     *     
     */
    public PrintResources getPrintResources() {
        return printResources;
    }

    /**
     * Sets the value of the printResources property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrintResources }
     *     
     */
    public void setPrintResources(PrintResources value) {
        this.printResources = value;
    }

}
