package com.syveno.obis.sei.api.service.capabilities;

import com.syveno.obis.sei.api.data.capabilities.LicensingInformation;
import com.syveno.obis.sei.api.data.capabilities.MediaCatalogue;
import com.syveno.obis.sei.api.data.capabilities.PrintServerTopology;
import com.syveno.obis.sei.api.data.capabilities.QueueCapabilities;
import com.syveno.obis.sei.api.data.capabilities.QueueConstraints;
import com.syveno.obis.sei.api.data.capabilities.QueueDefaults;
import com.syveno.obis.sei.api.data.resources.PrintResources;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Access is by field, and element order on the wire follows propOrder, not field order. Every
 * mapped field must appear in propOrder, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopPrintServerConfigurationUpdatesResponse", propOrder = {
    "topology",
    "defaultQueueId",
    "media",
    "capabilities",
    "defaults",
    "constraints",
    "licenses",
    "printResources"
})
public class PopPrintServerConfigurationUpdatesResponse {

    // No field is marked required. Any element missing from the message leaves its field null, so
    // callers must check each single-valued property before use.
    protected PrintServerTopology topology;
    protected String defaultQueueId;
    protected MediaCatalogue media;
    // These three lists hold repeated elements, one per queue entry. They have no setters; callers
    // fill them through the live list the getter returns.
    protected List<QueueCapabilities> capabilities;
    protected List<QueueDefaults> defaults;
    protected List<QueueConstraints> constraints;
    protected LicensingInformation licenses;
    protected PrintResources printResources;

    /**
     * Gets the value of the topology property.
     * 
     * @return
     *     possible object is
     *     {@link PrintServerTopology }
     *     
     */
    public PrintServerTopology getTopology() {
        return topology;
    }

    /**
     * Sets the value of the topology property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrintServerTopology }
     *     
     */
    public void setTopology(PrintServerTopology value) {
        this.topology = value;
    }

    /**
     * Gets the value of the defaultQueueId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultQueueId() {
        return defaultQueueId;
    }

    /**
     * Sets the value of the defaultQueueId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultQueueId(String value) {
        this.defaultQueueId = value;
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

    // Created on first access, so this getter never returns null. An empty list and an absent
    // element look the same on the wire, since both marshal to zero elements.
    public List<QueueCapabilities> getCapabilities() {
    	if (capabilities == null) {
    		capabilities = new ArrayList<QueueCapabilities>();
    	}
    	return capabilities;
    }

    // Same rule as getCapabilities: never null, and items added to the returned list become part
    // of the response.
    public List<QueueDefaults> getDefaults() {
    	if (defaults == null) {
    		defaults = new ArrayList<QueueDefaults>();
    	}
    	return defaults;
    }

    // Same rule as getCapabilities: never null, and the list returned is the one that is
    // marshalled.
    public List<QueueConstraints> getConstraints() {
    	if (constraints == null) {
    		constraints = new ArrayList<QueueConstraints>();
    	}
    	return constraints;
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
