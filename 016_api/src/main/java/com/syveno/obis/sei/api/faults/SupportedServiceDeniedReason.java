/*
 * Enumerates why a service request may be denied, in server-side states and client-side causes,
 * and binds each to its XML string. value() and fromValue() convert between constant and string in
 * both directions.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedServiceDeniedReason")
@XmlEnum
public enum SupportedServiceDeniedReason {

    @XmlEnumValue("ServerStartingUp")
    SERVER_STARTING_UP("ServerStartingUp"),
    @XmlEnumValue("ServerShuttingDown")
    SERVER_SHUTTING_DOWN("ServerShuttingDown"),
    @XmlEnumValue("ServerInMaintenance")
    SERVER_IN_MAINTENANCE("ServerInMaintenance"),
    @XmlEnumValue("ServerHandlingTooManyJobs")
    SERVER_HANDLING_TOO_MANY_JOBS("ServerHandlingTooManyJobs"),
    @XmlEnumValue("ServerSpoolFull")
    SERVER_SPOOL_FULL("ServerSpoolFull"),
    @XmlEnumValue("ClientNotAuthorized")
    CLIENT_NOT_AUTHORIZED("ClientNotAuthorized"),
    @XmlEnumValue("ClientVersionNotSupported")
    CLIENT_VERSION_NOT_SUPPORTED("ClientVersionNotSupported");

    /**
     * Holds the XML spelling, which differs from the constant name, so name() and valueOf() do not
     * give the same strings as value() and fromValue().
     */
    private final String value;

    SupportedServiceDeniedReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Null finds no match, because every stored value is non-null, so it also throws.
     */
    public static SupportedServiceDeniedReason fromValue(String v) {
        for (SupportedServiceDeniedReason c : SupportedServiceDeniedReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
