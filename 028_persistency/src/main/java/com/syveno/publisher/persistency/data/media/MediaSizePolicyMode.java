/*
 * Binds the Automatic and Manual strings of the mode attribute on MediaSizePolicy to constants;
 * value() gives the XML string and fromValue turns it back.
 */
package com.syveno.publisher.persistency.data.media;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaSizePolicyMode.
 * 
 * <pre>
 * &lt;simpleType name="MediaSizePolicyMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Automatic"/>
 *     &lt;enumeration value="Manual"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MediaSizePolicyMode")
@XmlEnum
public enum MediaSizePolicyMode {

    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic"),
    @XmlEnumValue("Manual")
    MANUAL("Manual");
    private final String value;

    MediaSizePolicyMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in declaration order and returns the constant whose stored string equals v
     * exactly; any other input, including null or a different case, ends in
     * IllegalArgumentException.
     */
    public static MediaSizePolicyMode fromValue(String v) {
        for (MediaSizePolicyMode c: MediaSizePolicyMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
