package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * PenTableEntry resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PenTableEntry", propOrder = { "penRange", "pen", "penActive" })
public class PenTableEntry {

    // Range and pen are required in the schema, but nothing here rejects null; a null one is just
    // omitted when marshalling.
    @XmlElement(required = true)
    protected PenRange penRange;
    @XmlElement(required = true)
    protected Pen pen;
    // Primitive, so a missing element unmarshals as false and the entry reads as an inactive pen.
    protected boolean penActive;

    /**
     * Return the pen range.
     * @return the pen range.
     */
    public PenRange getPenRange() {
        return penRange;
    }

    /**
     * Set the pen range.
     * @param penRange the pen range.
     */
    public void setPenRange(PenRange penRange) {
        this.penRange = penRange;
    }

    /**
     * Return the pen definitions.
     * @return the pen definitions.
     */
    public Pen getPen() {
        return pen;
    }

    /**
     * Set the pen definitions.
     * @param pen the pen definitions.
     */
    public void setPen(Pen pen) {
        this.pen = pen;
    }

    /**
     * Is pen active.
     * @return true for active pen, false otherwise.
     */
    public boolean isPenActive() {
        return penActive;
    }

    /**
     * Set the pen active or inactive.
     * @param penActive the pen active status.
     */
    public void setPenActive(boolean penActive) {
        this.penActive = penActive;
    }

}
