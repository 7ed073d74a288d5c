/*
 * Holds the single reason code CLIENT_PROFILE_NOT_FOUND, whose XML text ClientProfileNotFound is
 * kept both in @XmlEnumValue and in value. value() and fromValue map between the two forms.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedNoSuchClientProfileReason")
@XmlEnum
public enum SupportedNoSuchClientProfileReason {

    @XmlEnumValue("ClientProfileNotFound")
    CLIENT_PROFILE_NOT_FOUND("ClientProfileNotFound");
    private final String value;

    SupportedNoSuchClientProfileReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the constant only for the exact, case-sensitive text ClientProfileNotFound.
     * Everything else, null included, ends in IllegalArgumentException whose message is the input.
     */
    public static SupportedNoSuchClientProfileReason fromValue(String v) {
        for (SupportedNoSuchClientProfileReason c: SupportedNoSuchClientProfileReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
