/*
 * Maps the XML text On or Off onto a constant. value() returns that same text, which differs from
 * name() only in case, for example On against ON.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Calcomp checksum modes; value() is a StubLookupSetting key.
 */
@XmlType(name = "StubCheckSum")
@XmlEnum
public enum StubCheckSum {

    @XmlEnumValue("On")
    ON("On"),

    @XmlEnumValue("Off")
    OFF("Off");
    private final String value;

    StubCheckSum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
