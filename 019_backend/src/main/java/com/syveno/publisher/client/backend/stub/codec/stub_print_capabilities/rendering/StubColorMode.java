/*
 * Binds the Color and Grey colour mode names from the demo XML to constants. For each one, the XML
 * text, the @XmlEnumValue and value() are the same string.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Color modes of the demo printer configuration; value() is a StubLookupSetting key.
 */
@XmlType(name = "StubColorMode")
@XmlEnum
public enum StubColorMode {

    @XmlEnumValue("Color")
    COLOR("Color"),

    @XmlEnumValue("Grey")
    GREY("Grey");
    private final String value;

    StubColorMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
