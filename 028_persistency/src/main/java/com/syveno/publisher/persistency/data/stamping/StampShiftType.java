/*
 * Holds a stamp's horizontal and vertical offsets as two ints that JAXB maps field by field, in
 * that element order.
 */
package com.syveno.publisher.persistency.data.stamping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StampShiftType", propOrder = {
        "horizontal",
        "vertical"
})
public class StampShiftType {

    // The declared schema default of 0 equals the int field's initial value, so a new instance
    // starts unshifted.
    @XmlElement(defaultValue = "0")
    protected int horizontal;
    @XmlElement(defaultValue = "0")
    protected int vertical;

    public int getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(int value) {
        this.horizontal = value;
    }

    public int getVertical() {
        return vertical;
    }

    public void setVertical(int value) {
        this.vertical = value;
    }

}
