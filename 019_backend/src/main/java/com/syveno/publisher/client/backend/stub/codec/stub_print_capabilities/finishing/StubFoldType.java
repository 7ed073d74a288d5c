/*
 * Binds the five fold-type strings of the XML to enum constants; these are the types a
 * StubFoldProgram carries. value() returns the XML spelling, so FOLD_AND_PUNCH.value() is
 * "FoldAndPunch". Use value(), not name(), when the string is needed.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Fold types; value() names a FoldType.Value constant.
 */
@XmlType(name = "StubFoldType")
@XmlEnum
public enum StubFoldType {

    @XmlEnumValue("FirstFold")
    FIRST_FOLD("FirstFold"),

    @XmlEnumValue("FullFold")
    FULL_FOLD("FullFold"),

    @XmlEnumValue("FoldAndReinforce")
    FOLD_AND_REINFORCE("FoldAndReinforce"),

    @XmlEnumValue("FoldAndPunch")
    FOLD_AND_PUNCH("FoldAndPunch"),

    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic");
    private final String value;

    StubFoldType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
