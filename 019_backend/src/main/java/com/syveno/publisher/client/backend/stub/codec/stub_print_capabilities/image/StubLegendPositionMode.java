/*
 * Binds the four legend position mode strings of the XML to enum constants; these are the values
 * Image.LegendMode lists. value() gives the XML text, so CAD_STANDARD.value() is "CadStandard",
 * while name() is "CAD_STANDARD".
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Legend position modes of the demo printer configuration; value() names a LegendPositionMode.Value constant.
 */
@XmlType(name = "StubLegendPositionMode")
@XmlEnum
public enum StubLegendPositionMode {

    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic"),

    @XmlEnumValue("CadStandard")
    CAD_STANDARD("CadStandard"),

    @XmlEnumValue("Manual")
    MANUAL("Manual"),

    @XmlEnumValue("None")
    NONE("None");
    private final String value;

    StubLegendPositionMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
