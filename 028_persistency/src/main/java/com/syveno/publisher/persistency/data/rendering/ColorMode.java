package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ColorMode.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="ColorMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Color"/>
 *     &lt;enumeration value="GrayScale"/>
 *     &lt;enumeration value="Automatic"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ColorMode")
@XmlEnum
public enum ColorMode {

    /**
     * The XML form is "GrayScale" with a capital S. value() gives that literal, while name() gives
     * GRAY_SCALE.
     */
    @XmlEnumValue("Color")
    COLOR("Color"),
    @XmlEnumValue("GrayScale")
    GRAY_SCALE("GrayScale"),
    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic");
    private final String value;

    private ColorMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only the exact literals Color, GrayScale and Automatic match. Null or anything else throws
     * IllegalArgumentException.
     */
    public static ColorMode fromValue(String v) {
        for (ColorMode c : ColorMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
