package com.syveno.obis.sei.api.data.locales;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Supported units of measurement.
 */
@XmlType(name = "SupportedUnit")
@XmlEnum
public enum SupportedUnit {
    SI,
    US;

    /**
     * Return the name of this unit.
     * @return the name of this unit.
     */
    public String value() {
        // The XML value is the constant name itself, so renaming a constant changes the wire
        // format.
        return name();
    }

    /**
     * Return the unit with the given name.
     * @param v the unit name.
     * @return the matching unit.
     */
    public static SupportedUnit fromValue(String v) {
        // Exact, case-sensitive match: an unknown name throws IllegalArgumentException and null
        // throws NullPointerException.
        return valueOf(v);
    }

}
