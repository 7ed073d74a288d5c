package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ColorFeelEnhancedPDFOutput.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="ColorFeelEnhancedPDFOutput">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Enabled"/>
 *     &lt;enumeration value="Disabled"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ColorFeelEnhancedPDFOutput")
@XmlEnum
public enum ColorFeelEnhancedPDFOutput {

    /**
     * These are the same literals as BlackPointCompensation and TonerSaving, but this is a
     * separate type. Values cannot be assigned across the three enums; convert through value() and
     * fromValue.
     */
    @XmlEnumValue("Enabled")
    ENABLED("Enabled"),
    @XmlEnumValue("Disabled")
    DISABLED("Disabled");
    private final String value;

    private ColorFeelEnhancedPDFOutput(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only "Enabled" and "Disabled" match. Null or any other spelling throws
     * IllegalArgumentException.
     */
    public static ColorFeelEnhancedPDFOutput fromValue(String v) {
        for (ColorFeelEnhancedPDFOutput c : ColorFeelEnhancedPDFOutput.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
