package com.syveno.obis.sei.api.data.statuses;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p>Java class for SupportedFinisherState.
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="SupportedFinisherState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Idle"/>
 *     &lt;enumeration value="Busy"/>
 *     &lt;enumeration value="Stopped"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "SupportedFinisherState")
@XmlEnum
public enum SupportedFinisherState {

    /**
     * These texts match SupportedPrinterState's, but the two enums are separate types. The
     * annotation sets the XML form, and fromValue matches on the constructor string.
     */
    @XmlEnumValue("Idle")
    IDLE("Idle"),
    @XmlEnumValue("Busy")
    BUSY("Busy"),
    @XmlEnumValue("Stopped")
    STOPPED("Stopped");
    private final String value;

    SupportedFinisherState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SupportedFinisherState fromValue(String v) {
        // Case-sensitive exact match; "idle" or null is not found and raises
        // IllegalArgumentException with the input as its message.
        for (SupportedFinisherState c : SupportedFinisherState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
