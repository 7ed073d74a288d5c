/*
 * Binds one ink entry of a printer status to XML, with the inkId element first and inkLevel
 * second.
 */
package com.syveno.obis.sei.api.data.statuses;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Ink and cartridge status.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InkStatus", propOrder = {
    "inkId",
    "inkLevel"
})
public class InkStatus {

    // Required in the schema, so each marshalled InkStatus is expected to carry an inkId element.
    @XmlElement(required = true)
    protected String inkId;
    // Primitive int, so an unset level reads and marshals as 0 rather than being left out.
    protected int inkLevel;

    /**
     * The ink type.
     *
     *
     */
    public String getInkId() {
        return inkId;
    }

    /**
     * The ink type.
     *
     *
     */
    public void setInkId(String value) {
        this.inkId = value;
    }

    /**
     * The ink level.
     *
     *
     */
    public int getInkLevel() {
        return inkLevel;
    }

    /**
     * The ink level.
     *
     *
     */
    public void setInkLevel(int value) {
        this.inkLevel = value;
    }
}
