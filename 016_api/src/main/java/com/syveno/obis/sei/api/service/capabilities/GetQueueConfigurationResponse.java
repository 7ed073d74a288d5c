/*
 * Response with the configuration of a single queue: its QueueTopology, optional media,
 * capabilities, defaults, constraints and licensing, and the required print resources. Unlike the
 * print-server response, it has no default queue id. Its capabilities, defaults and constraints
 * are single objects with setters rather than lazily created lists.
 */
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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetQueueConfigurationResponse", propOrder = {
    "topology",
    "media",
    "capabilities",
    "defaults",
    "constraints",
    "licenses",
    "printResources"
})
public class GetQueueConfigurationResponse {

    // Topology and printResources are the only required elements, but nothing stops them being set
    // to null.
    @XmlElement(required = true)
    protected QueueTopology topology;
    // The five optional fields stay null until set, and a null field is left out when marshalling.
    protected MediaCatalogue media;
    // These are single values here, so their getters may return null, unlike the list getters of
    // the print-server response.
    protected QueueCapabilities capabilities;
    protected QueueDefaults defaults;
    protected QueueConstraints constraints;
    protected LicensingInformation licenses;
    @XmlElement(required = true)
    protected PrintResources printResources;

    public QueueTopology getTopology() {
        return topology;
    }

    public void setTopology(QueueTopology value) {
        this.topology = value;
    }

    public MediaCatalogue getMedia() {
        return media;
    }

    public void setMedia(MediaCatalogue value) {
        this.media = value;
    }

    public QueueCapabilities getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(QueueCapabilities value) {
        this.capabilities = value;
    }

    public QueueDefaults getDefaults() {
        return defaults;
    }

    public void setDefaults(QueueDefaults value) {
        this.defaults = value;
    }

    public QueueConstraints getConstraints() {
        return constraints;
    }

    public void setConstraints(QueueConstraints value) {
        this.constraints = value;
    }

    public LicensingInformation getLicenses() {
        return licenses;
    }

    public void setLicenses(LicensingInformation value) {
        this.licenses = value;
    }

    // Returns the stored object itself, so changes a caller makes through it show up in this
    // response.
    public PrintResources getPrintResources() {
        return printResources;
    }

    public void setPrintResources(PrintResources value) {
        this.printResources = value;
    }

}
