/*
 * Binds the three rendering mode names from the demo XML to constants. value() returns the XML
 * text unchanged; for example, BLACK_AND_WHITE gives BlackAndWhite.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Rendering modes of the demo printer configuration; value() names a RenderingMode.Value constant.
 */
@XmlType(name = "StubRederingMode")
@XmlEnum
public enum StubRederingMode {

    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic"),

    @XmlEnumValue("BlackAndWhite")
    BLACK_AND_WHITE("BlackAndWhite"),

    @XmlEnumValue("Color")
    COLOR("Color");
    private final String value;

    StubRederingMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
