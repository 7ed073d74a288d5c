/*
 * Binds the four legend corner strings of the XML to enum constants. Both Image.ManualPosition and
 * StubFoldProgram use it, so changing a constant affects image legends and fold programs alike.
 * value() returns the XML spelling, e.g. "TopLeft".
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Legend positions of the demo printer configuration; value() names a LegendPosition.Value and a FoldLegendPosition.Value constant.
 */
@XmlType(name = "StubLegendPosition")
@XmlEnum
public enum StubLegendPosition {

    @XmlEnumValue("TopLeft")
    TOP_LEFT("TopLeft"),

    @XmlEnumValue("TopRight")
    TOP_RIGHT("TopRight"),

    @XmlEnumValue("BottomLeft")
    BOTTOM_LEFT("BottomLeft"),

    @XmlEnumValue("BottomRight")
    BOTTOM_RIGHT("BottomRight");
    private final String value;

    StubLegendPosition(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
