package com.syveno.publisher.persistency.data.image;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         There are ways of reporting orientation information based on:
 *         - Actual CAD data orientation
 *         - Reading orientation
 *         - Forced orientation. Overriding it.
 *         - No orientation at all
 *       
 * <p>Java class for ImageOrientationType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ImageOrientationType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CAD"/>
 *     &lt;enumeration value="Reading"/>
 *     &lt;enumeration value="ForcedRotation"/>
 *     &lt;enumeration value="None"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ImageOrientationType")
@XmlEnum
public enum ImageOrientationType {

    /**
     * CAD has no XmlEnumValue because its constant name already equals the literal. Renaming the
     * constant would alter the XML.
     */
    CAD("CAD"),
    @XmlEnumValue("Reading")
    READING("Reading"),
    @XmlEnumValue("ForcedRotation")
    FORCED_ROTATION("ForcedRotation"),
    /**
     * NONE is a distinct type from the NONE of BannerMode and ReverseOrder, even though they share
     * the literal "None".
     */
    @XmlEnumValue("None")
    NONE("None");
    private final String value;

    ImageOrientationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only "CAD", "Reading", "ForcedRotation" or "None" match exactly. Anything else, including
     * null or different case, throws IllegalArgumentException.
     */
    public static ImageOrientationType fromValue(String v) {
        for (ImageOrientationType c: ImageOrientationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
