package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ColorFeelEnhancedRgb.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="ColorFeelEnhancedRgb">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="sRGB"/>
 *     &lt;enumeration value="AdobeRGB"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ColorFeelEnhancedRgb")
@XmlEnum
public enum ColorFeelEnhancedRgb {

    /**
     * The constant name S_RGB differs from its literal "sRGB". XML and value() use the lower-case
     * s; name() does not.
     */
    @XmlEnumValue("sRGB")
    S_RGB("sRGB"),
    @XmlEnumValue("AdobeRGB")
    ADOBE_RGB("AdobeRGB");
    private final String value;

    private ColorFeelEnhancedRgb(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match only. "SRGB" or null throws IllegalArgumentException rather than returning null.
     */
    public static ColorFeelEnhancedRgb fromValue(String v) {
        for (ColorFeelEnhancedRgb c : ColorFeelEnhancedRgb.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
