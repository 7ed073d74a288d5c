/*
 * Response carrying the whole print server configuration: topology, default queue id, media
 * catalogue, per-queue capabilities, defaults and constraints, licensing and print resources.
 * Fields are bound directly, so JAXB fills them during unmarshalling without calling the
 * accessors. Scalar parts have getter and setter pairs, while the three list parts are reached
 * only through their getters.
 */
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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPrintServerConfigurationResponse", propOrder = {
    "topology",
    "defaultQueueId",
    "media",
    "capabilities",
    "defaults",
    "constraints",
    "licenses",
    "printResources"
})
public class GetPrintServerConfigurationResponse {

    // Topology, defaultQueueId and printResources are the required elements. The setters still
    // accept null without checking.
    @XmlElement(required = true)
    protected PrintServerTopology topology;
    @XmlElement(required = true)
    protected String defaultQueueId;
    // Media and licenses are optional and stay null if never set.
    protected MediaCatalogue media;
    // These three lists become repeated elements in the XML and have no setters.
    protected List<QueueCapabilities> capabilities;
    protected List<QueueDefaults> defaults;
    protected List<QueueConstraints> constraints;
    protected LicensingInformation licenses;
    @XmlElement(required = true)
    protected PrintResources printResources;

    public PrintServerTopology getTopology() {
        return topology;
    }

    public void setTopology(PrintServerTopology value) {
        this.topology = value;
    }

    public String getDefaultQueueId() {
        return defaultQueueId;
    }

    public void setDefaultQueueId(String value) {
        this.defaultQueueId = value;
    }

    public MediaCatalogue getMedia() {
        return media;
    }

    public void setMedia(MediaCatalogue value) {
        this.media = value;
    }

    // Lazily creates an empty list, so callers never see null. The stored list is returned, so
    // adding to it changes this response.
    public List<QueueCapabilities> getCapabilities() {
        if (capabilities == null) {
            capabilities = new ArrayList<QueueCapabilities>();
        }
        return this.capabilities;
    }

    // Uses the same lazy creation as getCapabilities. Calling it on an unset response turns the
    // null field into an empty list.
    public List<QueueDefaults> getDefaults() {
        if (defaults == null) {
            defaults = new ArrayList<QueueDefaults>();
        }
        return this.defaults;
    }

    public List<QueueConstraints> getConstraints() {
        if (constraints == null) {
            constraints = new ArrayList<QueueConstraints>();
        }
        return this.constraints;
    }

    public LicensingInformation getLicenses() {
        return licenses;
    }

    public void setLicenses(LicensingInformation value) {
        this.licenses = value;
    }

    public PrintResources getPrintResources() {
        return printResources;
    }

    public void setPrintResources(PrintResources value) {
        this.printResources = value;
    }

}
