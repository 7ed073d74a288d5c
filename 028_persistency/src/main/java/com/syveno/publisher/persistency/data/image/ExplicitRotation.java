/*
 * Binds the single XML value Rotate0 to the constant ROTATE_0. fromValue searches the constants
 * for an exact match and throws IllegalArgumentException carrying the text for anything else,
 * including null.
 */
package com.syveno.publisher.persistency.data.image;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ExplicitRotation.
 * 
 */
@XmlType(name = "ExplicitRotation")
@XmlEnum
public enum ExplicitRotation {

    @XmlEnumValue("Rotate0")
    ROTATE_0("Rotate0");
    private final String value;

    ExplicitRotation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ExplicitRotation fromValue(String v) {
        for (ExplicitRotation c: ExplicitRotation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
