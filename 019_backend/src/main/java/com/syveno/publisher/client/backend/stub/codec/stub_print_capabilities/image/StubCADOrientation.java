/*
 * Binds the three CAD orientation strings of the XML to enum constants for JAXB. The spelling
 * differs from StubFoldMethod: here the XML text is "Afnor", there it is "AFNOR", so the two
 * enums' values can't be compared as strings.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * CAD orientations of the demo printer configuration; value() names a CadOrientationMode.Value constant.
 */
@XmlType(name = "StubCADOrientation")
@XmlEnum
public enum StubCADOrientation {

    @XmlEnumValue("Afnor")
    AFNOR("Afnor"),

    @XmlEnumValue("Ericsson")
    ERICSSON("Ericsson"),

    @XmlEnumValue("Standard")
    STANDARD("Standard");
    private final String value;

    StubCADOrientation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
