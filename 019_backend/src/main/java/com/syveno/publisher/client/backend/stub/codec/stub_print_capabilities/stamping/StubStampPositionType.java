/*
 * Binds the nine stamp position names from the demo XML to constants. value() gives the camel-case
 * XML text, for example TopLeft for TOP_LEFT.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.stamping;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Stamp positions; value() names a StampPosition.Value constant.
 */
@XmlType(name = "StubStampPositionType")
@XmlEnum
public enum StubStampPositionType {

    /**
     * The constants form a three-by-three grid read row by row from top left to bottom right, so
     * ordinal 4 is CENTER.
     */
    @XmlEnumValue("TopLeft")
    TOP_LEFT("TopLeft"),

    @XmlEnumValue("Top")
    TOP("Top"),

    @XmlEnumValue("TopRight")
    TOP_RIGHT("TopRight"),

    @XmlEnumValue("Left")
    LEFT("Left"),

    @XmlEnumValue("Center")
    CENTER("Center"),

    @XmlEnumValue("Right")
    RIGHT("Right"),

    @XmlEnumValue("BottomLeft")
    BOTTOM_LEFT("BottomLeft"),

    @XmlEnumValue("Bottom")
    BOTTOM("Bottom"),

    @XmlEnumValue("BottomRight")
    BOTTOM_RIGHT("BottomRight");
    private final String value;

    StubStampPositionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
