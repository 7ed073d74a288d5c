/*
 * Binds the Automatic and Portrait fold orientations of the XML to enum constants. value() gives
 * the XML text, e.g. "Automatic" for AUTOMATIC, whereas name() gives the upper-case constant name.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Fold orientations; value() names a FoldOrientation.Value constant.
 */
@XmlType(name = "StubFoldOrientation")
@XmlEnum
public enum StubFoldOrientation {

    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic"),

    @XmlEnumValue("Portrait")
    PORTRAIT("Portrait");
    private final String value;

    StubFoldOrientation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
