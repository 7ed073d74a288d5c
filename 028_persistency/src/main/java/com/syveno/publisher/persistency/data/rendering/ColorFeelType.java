package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ColorFeelType.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="ColorFeelType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="None"/>
 *     &lt;enumeration value="Device"/>
 *     &lt;enumeration value="Predefined"/>
 *     &lt;enumeration value="Enhanced"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ColorFeelType")
@XmlEnum
public enum ColorFeelType {

    /**
     * These values are written as the type attribute of ColorFeel. NONE here is a separate
     * constant from ColorFeelPredefined.NONE and DeviceEmulation.NONE, despite the shared "None"
     * literal.
     */
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Device")
    DEVICE("Device"),
    @XmlEnumValue("Predefined")
    PREDEFINED("Predefined"),
    @XmlEnumValue("Enhanced")
    ENHANCED("Enhanced");
    private final String value;

    private ColorFeelType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive lookup on the literal. Null or unknown strings throw
     * IllegalArgumentException.
     */
    public static ColorFeelType fromValue(String v) {
        for (ColorFeelType c : ColorFeelType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
