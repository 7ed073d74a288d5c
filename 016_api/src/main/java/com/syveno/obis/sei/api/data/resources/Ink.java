package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Ink resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ink", propOrder = { "color", "type" })
public class Ink extends Resource {
    // Color is written before type, as propOrder gives. If a field is renamed, propOrder must
    // change too, or building the JAXB context fails.
    @XmlElement(required = true)
    protected RgbColor color;
    // Required is a schema marker only; a null type is omitted when marshalling without
    // validation.
    @XmlElement(required = true)
    protected String type;

    /**
     * Return RgbColor.
     * @return RgbColor.
     */
    public RgbColor getColor() {
        return color;
    }

    /**
     * Set RgbColor.
     * @param color the RgbColor.
     */
    public void setColor(RgbColor color) {
        this.color = color;
    }

    /**
     * Return the Ink type.
     * @return the Ink type.
     */
    public String getType() {
        return type;
    }

    /**
     * Set the Ink type.
     * @param type the Ink type.
     */
    public void setType(String type) {
        this.type = type;
    }

}
