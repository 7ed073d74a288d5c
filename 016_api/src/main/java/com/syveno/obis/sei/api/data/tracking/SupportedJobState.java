/*
 * Maps the three job state strings Active, Pending and Concluded to constants. fromValue scans the
 * constants in order and compares exactly, case included, so "Pending" gives PENDING while
 * "pending" or null throws IllegalArgumentException.
 */
package com.syveno.obis.sei.api.data.tracking;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedJobState")
@XmlEnum
public enum SupportedJobState {

    @XmlEnumValue("Active")
    ACTIVE("Active"),
    @XmlEnumValue("Pending")
    PENDING("Pending"),
    @XmlEnumValue("Concluded")
    CONCLUDED("Concluded");
    private final String value;

    SupportedJobState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SupportedJobState fromValue(String v) {
        for (SupportedJobState c : SupportedJobState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
