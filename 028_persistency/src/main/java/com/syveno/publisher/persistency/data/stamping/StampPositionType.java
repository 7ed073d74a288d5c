/*
 * Binds the nine stamp positions, the centre plus four edges and four corners, to their XML
 * strings. value() returns the string that is written to XML. fromValue scans the constants for an
 * exact, case-sensitive match. For example, BottomLeft gives BOTTOM_LEFT, while bottomleft or null
 * throws IllegalArgumentException carrying the given text.
 */
package com.syveno.publisher.persistency.data.stamping;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "StampPositionType")
@XmlEnum
public enum StampPositionType {

    @XmlEnumValue("Center")
    CENTER("Center"),
    @XmlEnumValue("Top")
    TOP("Top"),
    @XmlEnumValue("TopLeft")
    TOP_LEFT("TopLeft"),
    @XmlEnumValue("TopRight")
    TOP_RIGHT("TopRight"),
    @XmlEnumValue("Left")
    LEFT("Left"),
    @XmlEnumValue("Right")
    RIGHT("Right"),
    @XmlEnumValue("Bottom")
    BOTTOM("Bottom"),
    @XmlEnumValue("BottomLeft")
    BOTTOM_LEFT("BottomLeft"),
    @XmlEnumValue("BottomRight")
    BOTTOM_RIGHT("BottomRight");
    private final String value;

    StampPositionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static StampPositionType fromValue(String v) {
        for (StampPositionType c: StampPositionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
