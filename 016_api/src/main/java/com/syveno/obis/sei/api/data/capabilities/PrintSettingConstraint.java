/*
 * JAXB bean pairing a print setting constraint's name with its value as two required string
 * elements, bound by field in that order. The setters do no checks, so a null set here stays null
 * in the object.
 */
package com.syveno.obis.sei.api.data.capabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A constraint on print settings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingConstraint", propOrder = {
        "constraintName",
        "constraintValue"
})
public class PrintSettingConstraint {

    @XmlElement(required = true)
    protected String constraintName;
    @XmlElement(required = true)
    protected String constraintValue;

    public String getConstraintName() {
        return constraintName;
    }

    public void setConstraintName(String value) {
        this.constraintName = value;
    }

    public String getConstraintValue() {
        return constraintValue;
    }

    public void setConstraintValue(String value) {
        this.constraintValue = value;
    }

}
