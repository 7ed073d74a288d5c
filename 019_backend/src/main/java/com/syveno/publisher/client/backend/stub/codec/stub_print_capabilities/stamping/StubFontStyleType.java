/*
 * Binds the four stamp font style names from the demo XML to constants. For example, BOLD_ITALIC
 * reads BoldItalic, and value() gives that XML text back.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.stamping;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Stamp font styles; value() names a StampFontStyle.Value constant.
 */
@XmlType(name = "StubFontStyleType")
@XmlEnum
public enum StubFontStyleType {

    @XmlEnumValue("Regular")
    REGULAR("Regular"),

    @XmlEnumValue("Italic")
    ITALIC("Italic"),

    @XmlEnumValue("Bold")
    BOLD("Bold"),

    @XmlEnumValue("BoldItalic")
    BOLD_ITALIC("BoldItalic");
    private final String value;

    StubFontStyleType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
