/*
 * Binds the three fold-mode strings of the XML to enum constants for JAXB. Each value() is the XML
 * spelling, which differs from the constant name; FOLD_PROGRAM_COLLECTION.value(), for example, is
 * "FoldProgramCollection".
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Fold modes; value() names a FoldMode.Value constant.
 */
@XmlType(name = "StubFoldMode")
@XmlEnum
public enum StubFoldMode {

    @XmlEnumValue("NonIntegrated")
    NON_INTEGRATED("NonIntegrated"),

    @XmlEnumValue("Integrated")
    INTEGRATED("Integrated"),

    @XmlEnumValue("FoldProgramCollection")
    FOLD_PROGRAM_COLLECTION("FoldProgramCollection");
    private final String value;

    StubFoldMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
