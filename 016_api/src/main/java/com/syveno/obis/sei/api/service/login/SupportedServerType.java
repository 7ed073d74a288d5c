/*
 * Maps each server type constant to its exact XML string.
 */
package com.syveno.obis.sei.api.service.login;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedServerType")
@XmlEnum
public enum SupportedServerType {

    @XmlEnumValue("PrintServer")
    PRINT_SERVER("PrintServer"),
    @XmlEnumValue("Printer")
    PRINTER("Printer");
    private final String value;

    SupportedServerType(String v) {
        value = v;
    }

    /**
     * Returns the XML string, not the constant name; for example, PRINT_SERVER gives
     * "PrintServer".
     */
    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive lookup: "Printer" returns PRINTER, "PrintServer" returns
     * PRINT_SERVER, and any other text, null included, throws IllegalArgumentException.
     */
    public static SupportedServerType fromValue(String v) {
        for (SupportedServerType c: SupportedServerType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
