/*
 * Binds the Disabled and Custom stamp mode names from the demo XML to constants. value() returns
 * the XML text unchanged.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.stamping;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Stamp modes; value() names a StampMode.Value constant.
 */
@XmlType(name = "StubStampMode")
@XmlEnum
public enum StubStampMode {

    @XmlEnumValue("Disabled")
    DISABLED("Disabled"),

    @XmlEnumValue("Custom")
    CUSTOM("Custom");
    private final String value;

    StubStampMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
