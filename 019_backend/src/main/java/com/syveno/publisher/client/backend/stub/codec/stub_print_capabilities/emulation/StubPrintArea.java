/*
 * Maps PageSizeArea or InkedArea in XML onto a constant. value() returns that camel-case text,
 * while name() gives PAGE_SIZE_AREA or INKED_AREA, so keys are built from value().
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * HPGL/2 print areas; value() is a StubLookupSetting key.
 */
@XmlType(name = "StubPrintArea")
@XmlEnum
public enum StubPrintArea {

    @XmlEnumValue("PageSizeArea")
    PAGE_SIZE_AREA("PageSizeArea"),

    @XmlEnumValue("InkedArea")
    INKED_AREA("InkedArea");
    private final String value;

    StubPrintArea(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
