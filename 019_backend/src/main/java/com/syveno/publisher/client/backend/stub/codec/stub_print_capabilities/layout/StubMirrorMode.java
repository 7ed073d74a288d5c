/*
 * Binds the None and Horizontal mirror strings of the XML to enum constants; these are the values
 * Layout.Mirror lists. value() returns the XML text, e.g. "Horizontal" for HORIZONTAL.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.layout;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Mirror modes of the demo printer configuration; value() names a MirrorMode.Value constant.
 */
@XmlType(name = "StubMirrorMode")
@XmlEnum
public enum StubMirrorMode {

    @XmlEnumValue("None")
    NONE("None"),

    @XmlEnumValue("Horizontal")
    HORIZONTAL("Horizontal");
    private final String value;

    StubMirrorMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
