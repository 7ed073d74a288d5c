package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TonerSaving.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="TonerSaving">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Disabled"/>
 *     &lt;enumeration value="Enabled"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "TonerSaving")
@XmlEnum
public enum TonerSaving {

    /**
     * Disabled is declared before Enabled here, the reverse of BlackPointCompensation. Only the
     * literal reaches XML, so the order has no effect there.
     */
    @XmlEnumValue("Disabled")
    DISABLED("Disabled"),
    @XmlEnumValue("Enabled")
    ENABLED("Enabled");
    private final String value;

    private TonerSaving(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact literal match. Null or any other text throws IllegalArgumentException.
     */
    public static TonerSaving fromValue(String v) {
        for (TonerSaving c : TonerSaving.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
