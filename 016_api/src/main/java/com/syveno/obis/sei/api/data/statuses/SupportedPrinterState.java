package com.syveno.obis.sei.api.data.statuses;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p>Java class for SupportedPrinterState.
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="SupportedPrinterState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Idle"/>
 *     &lt;enumeration value="Busy"/>
 *     &lt;enumeration value="Stopped"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "SupportedPrinterState")
@XmlEnum
public enum SupportedPrinterState {

    /**
     * XmlEnumValue sets the XML text; fromValue matches the constructor string instead, so
     * changing one without the other breaks the lookup.
     */
    @XmlEnumValue("Idle")
    IDLE("Idle"),
    @XmlEnumValue("Busy")
    BUSY("Busy"),
    @XmlEnumValue("Stopped")
    STOPPED("Stopped");
    private final String value;

    SupportedPrinterState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SupportedPrinterState fromValue(String v) {
        // Exact, case-sensitive match; an unknown or null input throws IllegalArgumentException
        // with that input as the message.
        for (SupportedPrinterState c : SupportedPrinterState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
