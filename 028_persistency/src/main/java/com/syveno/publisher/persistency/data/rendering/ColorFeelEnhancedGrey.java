package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ColorFeelEnhancedGrey.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="ColorFeelEnhancedGrey">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AdobeGray20"/>
 *     &lt;enumeration value="SGray"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ColorFeelEnhancedGrey")
@XmlEnum
public enum ColorFeelEnhancedGrey {

    /**
     * AdobeGray20 and SGray are the only accepted literals. The annotation and the constructor
     * string of each constant must stay identical.
     */
    @XmlEnumValue("AdobeGray20")
    ADOBE_GRAY_20("AdobeGray20"),
    @XmlEnumValue("SGray")
    S_GRAY("SGray");
    private final String value;

    private ColorFeelEnhancedGrey(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match. "sgray" or null throws IllegalArgumentException instead of returning
     * null.
     */
    public static ColorFeelEnhancedGrey fromValue(String v) {
        for (ColorFeelEnhancedGrey c : ColorFeelEnhancedGrey.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
