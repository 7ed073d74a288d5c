package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ColorFeelPredefined.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="ColorFeelPredefined">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CAD"/>
 *     &lt;enumeration value="TCS400"/>
 *     &lt;enumeration value="Vivid"/>
 *     &lt;enumeration value="Screen"/>
 *     &lt;enumeration value="None"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ColorFeelPredefined")
@XmlEnum
public enum ColorFeelPredefined {

    CAD("CAD"),
    @XmlEnumValue("TCS400")
    TCS_400("TCS400"),
    @XmlEnumValue("Vivid")
    VIVID("Vivid"),
    @XmlEnumValue("Screen")
    SCREEN("Screen"),
    @XmlEnumValue("None")
    NONE("None");
    private final String value;

    private ColorFeelPredefined(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact-match lookup. Null or unknown text throws IllegalArgumentException.
     */
    public static ColorFeelPredefined fromValue(String v) {
        for (ColorFeelPredefined c : ColorFeelPredefined.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
