/*
 * Binds the None and Extra180 strings of the XML to enum constants for JAXB. value() returns the
 * XML text, so EXTRA_180.value() is "Extra180" while name() is "EXTRA_180".
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Extra rotations of the demo printer configuration; value() names a CorrectionMode.Value constant.
 */
@XmlType(name = "StubExtraRotation")
@XmlEnum
public enum StubExtraRotation {

    @XmlEnumValue("None")
    NONE("None"),

    @XmlEnumValue("Extra180")
    EXTRA_180("Extra180");
    private final String value;

    StubExtraRotation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
