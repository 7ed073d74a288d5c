/*
 * Offers two reason codes for a client session fault: one for a badly formed session value and one
 * for a session that is absent. Each is tied to its XML text for conversion both ways.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedNoSuchClientSessionReason")
@XmlEnum
public enum SupportedNoSuchClientSessionReason {

    @XmlEnumValue("ClientSessionFormatInvalid")
    CLIENT_SESSION_FORMAT_INVALID("ClientSessionFormatInvalid"),
    @XmlEnumValue("ClientSessionNotFound")
    CLIENT_SESSION_NOT_FOUND("ClientSessionNotFound");
    private final String value;

    SupportedNoSuchClientSessionReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Checks the constants in declaration order with exact string equality.
     * "ClientSessionNotFound" returns CLIENT_SESSION_NOT_FOUND on the second pass, while an
     * unknown string or null throws IllegalArgumentException with v as message.
     */
    public static SupportedNoSuchClientSessionReason fromValue(String v) {
        for (SupportedNoSuchClientSessionReason c: SupportedNoSuchClientSessionReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
