/*
 * Binds the seven fold-delivery strings of the XML to enum constants for JAXB. value() returns the
 * XML spelling, so ANY_BELT.value() is "AnyBelt". Code that maps these onward by string must use
 * value() rather than name(), which would give "ANY_BELT".
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Fold deliveries; value() names a FoldDelivery.Value constant.
 */
@XmlType(name = "StubFoldDelivery")
@XmlEnum
public enum StubFoldDelivery {

    @XmlEnumValue("Stacker")
    STACKER("Stacker"),

    @XmlEnumValue("Belt")
    BELT("Belt"),

    @XmlEnumValue("AnyBelt")
    ANY_BELT("AnyBelt"),

    @XmlEnumValue("UpperBelt")
    UPPER_BELT("UpperBelt"),

    @XmlEnumValue("LowerBelt")
    LOWER_BELT("LowerBelt"),

    @XmlEnumValue("FirstFold")
    FIRST_FOLD("FirstFold"),

    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic");
    private final String value;

    StubFoldDelivery(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
