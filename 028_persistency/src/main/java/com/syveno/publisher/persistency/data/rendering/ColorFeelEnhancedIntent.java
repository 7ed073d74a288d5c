package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ColorFeelEnhancedIntent.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="ColorFeelEnhancedIntent">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Perceptual"/>
 *     &lt;enumeration value="Saturation"/>
 *     &lt;enumeration value="Absolute"/>
 *     &lt;enumeration value="Relative"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ColorFeelEnhancedIntent")
@XmlEnum
public enum ColorFeelEnhancedIntent {

    @XmlEnumValue("Perceptual")
    PERCEPTUAL("Perceptual"),
    @XmlEnumValue("Saturation")
    SATURATION("Saturation"),
    @XmlEnumValue("Absolute")
    ABSOLUTE("Absolute"),
    @XmlEnumValue("Relative")
    RELATIVE("Relative");
    private final String value;

    private ColorFeelEnhancedIntent(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the constant whose literal equals v exactly. Unknown text, different case or null
     * throws IllegalArgumentException.
     */
    public static ColorFeelEnhancedIntent fromValue(String v) {
        for (ColorFeelEnhancedIntent c : ColorFeelEnhancedIntent.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
