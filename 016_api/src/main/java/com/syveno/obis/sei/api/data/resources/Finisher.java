/*
 * Holds a finisher's type, model, firmware and optional location as an XML-bound resource. JAXB
 * reads and writes the fields directly, so the accessors serve only Java callers. The elements
 * follow the inherited resource id and descriptions, in the order propOrder gives.
 */
package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Finisher resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Finisher", propOrder = {
        "type",
        "model",
        "firmware",
        "location"
})
public class Finisher extends Resource {

    @XmlElement(required = true)
    protected String type;
    @XmlElement(required = true)
    protected String model;
    @XmlElement(required = true)
    protected String firmware;
    // This element has no required flag, so it is optional, and JAXB leaves it out of the XML
    // while the field is null.
    protected String location;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String value) {
        this.model = value;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String value) {
        this.firmware = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

}
