package com.syveno.obis.sei.api.data.statuses;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p>Java class for SupportedQueueState.
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="SupportedQueueState">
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
@XmlType(name = "SupportedQueueState")
@XmlEnum
public enum SupportedQueueState {

    /**
     * The XML text comes from XmlEnumValue, and QueueStatus.queueState holds the same text as a
     * String. fromValue matches the constructor string, so the two must agree.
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

    SupportedQueueState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SupportedQueueState fromValue(String v) {
        // Exact, case-sensitive match with no trimming; "running" or null ends in
        // IllegalArgumentException carrying the input.
        for (SupportedQueueState c : SupportedQueueState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
