/*
 * Carries a print server's model, firmware, location and contact as an XML-bound resource. JAXB
 * binds the fields directly and writes them after the inherited id and descriptions, in propOrder
 * order. The setters store values as given, with no check.
 */
package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * PrintServer resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintServer", propOrder = {
        "model",
        "firmware",
        "location",
        "contact"
})
public class PrintServer extends Resource {

    @XmlElement(required = true)
    protected String model;
    @XmlElement(required = true)
    protected String firmware;
    // Location and contact are optional elements, left out of the XML while null, whereas model
    // and firmware are marked required.
    protected String location;
    protected String contact;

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

    public String getContact() {
        return contact;
    }

    public void setContact(String value) {
        this.contact = value;
    }

}
