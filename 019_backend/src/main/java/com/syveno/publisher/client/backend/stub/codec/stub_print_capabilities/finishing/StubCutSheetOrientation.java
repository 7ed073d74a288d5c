/*
 * Binds the Portrait and Landscape strings of the XML to enum constants for JAXB. The XML text is
 * what value() returns; name() returns the upper-case constant, so PORTRAIT.value() is "Portrait"
 * while PORTRAIT.name() is "PORTRAIT".
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Cut sheet orientations; value() names a CutSheetOrientation.Value constant.
 */
@XmlType(name = "StubCutSheetOrientation")
@XmlEnum
public enum StubCutSheetOrientation {

    @XmlEnumValue("Portrait")
    PORTRAIT("Portrait"),

    @XmlEnumValue("Landscape")
    LANDSCAPE("Landscape");
    private final String value;

    StubCutSheetOrientation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
