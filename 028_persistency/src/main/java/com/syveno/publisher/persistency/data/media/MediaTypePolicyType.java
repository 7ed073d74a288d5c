/*
 * Binds the Request, Prefer and Any strings of the type attribute on MediaTypePolicy to constants,
 * converting in both directions through value() and fromValue.
 */
package com.syveno.publisher.persistency.data.media;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaTypePolicyType.
 * 
 * <pre>
 * &lt;simpleType name="MediaTypePolicyType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Request"/>
 *     &lt;enumeration value="Prefer"/>
 *     &lt;enumeration value="Any"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MediaTypePolicyType")
@XmlEnum
public enum MediaTypePolicyType {

    @XmlEnumValue("Request")
    REQUEST("Request"),
    @XmlEnumValue("Prefer")
    PREFER("Prefer"),
    @XmlEnumValue("Any")
    ANY("Any");
    private final String value;

    MediaTypePolicyType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares each stored string to v with equals, so "Prefer" yields PREFER, but "PREFER" or
     * null reaches the throw below.
     */
    public static MediaTypePolicyType fromValue(String v) {
        for (MediaTypePolicyType c: MediaTypePolicyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The rejected input becomes the exception message.
        throw new IllegalArgumentException(v);
    }

}
