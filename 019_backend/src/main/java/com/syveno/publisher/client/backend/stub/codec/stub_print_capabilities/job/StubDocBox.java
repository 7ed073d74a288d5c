/*
 * Binds the Print, Store and PrintAndStore strings of the XML to enum constants; these are the
 * values Job.DocBox lists. value() returns the XML spelling, so PRINT_AND_STORE.value() is
 * "PrintAndStore", not the constant name.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.job;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Smart inbox actions of the demo printer configuration; value() names a DocBox.Value constant.
 */
@XmlType(name = "StubDocBox")
@XmlEnum
public enum StubDocBox {

    @XmlEnumValue("Print")
    PRINT("Print"),

    @XmlEnumValue("Store")
    STORE("Store"),

    @XmlEnumValue("PrintAndStore")
    PRINT_AND_STORE("PrintAndStore");
    private final String value;

    StubDocBox(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
