/*
 * Lists the allowed logout reasons, each bound to its exact XML string.
 */
package com.syveno.obis.sei.api.service.login;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedReasonToLogout")
@XmlEnum
public enum SupportedReasonToLogout {

    @XmlEnumValue("ShuttingDown")
    SHUTTING_DOWN("ShuttingDown"),
    @XmlEnumValue("GoingToSleep")
    GOING_TO_SLEEP("GoingToSleep");
    private final String value;

    SupportedReasonToLogout(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all constants and compares case-sensitively: "GoingToSleep" gives GOING_TO_SLEEP,
     * while "goingtosleep" or null finds no match and throws IllegalArgumentException with the
     * input as message.
     */
    public static SupportedReasonToLogout fromValue(String v) {
        for (SupportedReasonToLogout c: SupportedReasonToLogout.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
