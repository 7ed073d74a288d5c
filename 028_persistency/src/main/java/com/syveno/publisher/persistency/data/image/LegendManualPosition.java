package com.syveno.publisher.persistency.data.image;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         There are four possible position of the legend text in the image.
 *       
 * 
 * <p>Java class for LegendManualPosition.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="LegendManualPosition">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TopLeft"/>
 *     &lt;enumeration value="TopRight"/>
 *     &lt;enumeration value="BottomLeft"/>
 *     &lt;enumeration value="BottomRight"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "LegendManualPosition")
@XmlEnum
public enum LegendManualPosition {

    /**
     * Declaration order fixes values() and ordinal(), and fromValue scans in this order. The
     * XmlEnumValue literals, not the constant names, appear in XML.
     */
    @XmlEnumValue("TopLeft")
    TOP_LEFT("TopLeft"),
    @XmlEnumValue("TopRight")
    TOP_RIGHT("TopRight"),
    @XmlEnumValue("BottomLeft")
    BOTTOM_LEFT("BottomLeft"),
    @XmlEnumValue("BottomRight")
    BOTTOM_RIGHT("BottomRight");
    private final String value;

    LegendManualPosition(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive lookup: "topLeft", null or any unlisted string throws
     * IllegalArgumentException naming the input.
     */
    public static LegendManualPosition fromValue(String v) {
        for (LegendManualPosition c: LegendManualPosition.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
