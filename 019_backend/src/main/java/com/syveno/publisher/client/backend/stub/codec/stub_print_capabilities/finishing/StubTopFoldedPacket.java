/*
 * Binds the five top-folded-packet positions of the XML to enum constants: four corners and
 * Automatic. value() returns the XML spelling, so BOTTOM_RIGHT.value() is "BottomRight" while
 * name() is "BOTTOM_RIGHT".
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Top folded packet positions; value() names a TopFoldedPacket.Value constant.
 */
@XmlType(name = "StubTopFoldedPacket")
@XmlEnum
public enum StubTopFoldedPacket {

    @XmlEnumValue("TopLeft")
    TOP_LEFT("TopLeft"),

    @XmlEnumValue("TopRight")
    TOP_RIGHT("TopRight"),

    @XmlEnumValue("BottomLeft")
    BOTTOM_LEFT("BottomLeft"),

    @XmlEnumValue("BottomRight")
    BOTTOM_RIGHT("BottomRight"),

    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic");
    private final String value;

    StubTopFoldedPacket(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
