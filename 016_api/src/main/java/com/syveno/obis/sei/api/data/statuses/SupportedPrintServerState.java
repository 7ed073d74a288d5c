package com.syveno.obis.sei.api.data.statuses;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p>Java class for SupportedPrintServerState
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="SupportedPrintServerState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Running"/>
 *     &lt;enumeration value="Warning"/>
 *     &lt;enumeration value="Suspended"/>
 *     &lt;enumeration value="Stopped"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "SupportedPrintServerState")
@XmlEnum
public enum SupportedPrintServerState {

    /**
     * Same four texts as SupportedQueueState, in a separate type. XmlEnumValue sets the XML text,
     * while fromValue matches the constructor string, so the two must stay equal.
     */
    @XmlEnumValue("Running")
    RUNNING("Running"),
    @XmlEnumValue("Warning")
    WARNING("Warning"),
    @XmlEnumValue("Suspended")
    SUSPENDED("Suspended"),
    @XmlEnumValue("Stopped")
    STOPPED("Stopped");
    private final String value;

    SupportedPrintServerState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SupportedPrintServerState fromValue(String v) {
        // Scans all four constants in declaration order. Only an exact, case-sensitive match
        // returns; anything else, including null, throws IllegalArgumentException carrying the
        // input.
        for (SupportedPrintServerState c : SupportedPrintServerState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
