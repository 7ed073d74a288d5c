package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * PenRange resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PenRange", propOrder = { "fromPenNumber", "toPenNumber" })
public class PenRange {
    // Both ends are plain ints, and no ordering between them is enforced here. Absent elements
    // read as 0, so an empty range becomes from 0 to 0.
    protected int fromPenNumber;
    // The number is written after fromPenNumber, as propOrder requires.
    protected int toPenNumber;

    /**
     * Return the first pen in a range of pens.
     * @return the first pen in a range of pens.
     */
    public int getFromPenNumber() {
        return fromPenNumber;
    }

    /**
     * Set the first pen in a range of pens.
     * @param fromPenNumber the first pen in a range of pens.
     */
    public void setFromPenNumber(int fromPenNumber) {
        this.fromPenNumber = fromPenNumber;
    }

    /**
     * Return the last pen in a range of pens.
     * @return the last pen in a range of pens.
     */
    public int getToPenNumber() {
        return toPenNumber;
    }

    /**
     * Set the last pen in a range of pens.
     * @param toPenNumber the last pen in a range of pens.
     */
    public void setToPenNumber(int toPenNumber) {
        this.toPenNumber = toPenNumber;
    }

}
