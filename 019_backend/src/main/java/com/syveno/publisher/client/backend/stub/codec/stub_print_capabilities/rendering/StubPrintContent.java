/*
 * Binds the four print content names from the demo XML to constants. JAXB matches element text
 * against @XmlEnumValue, and value() returns that text.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Print contents of the demo printer configuration; value() names a PrintContent.Value constant.
 */
@XmlType(name = "StubPrintContent")
@XmlEnum
public enum StubPrintContent {

    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic"),

    /**
     * LINE_TEXT reads LineText in the XML and returns LineText from value(), so matching by
     * constant name must use value(), not name().
     */
    @XmlEnumValue("LineText")
    LINE_TEXT("LineText"),

    @XmlEnumValue("Poster")
    POSTER("Poster"),

    @XmlEnumValue("Standard")
    STANDARD("Standard");
    private final String value;

    StubPrintContent(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
