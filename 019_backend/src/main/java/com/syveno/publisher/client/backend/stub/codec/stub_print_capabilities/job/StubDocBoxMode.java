/*
 * Binds the three smart inbox mode strings of the XML to enum constants; these are the values
 * Job.Mode lists. value() returns the XML spelling, so IN_BOX_FIXED_NAME.value() is
 * "InBoxFixedName" while name() is "IN_BOX_FIXED_NAME".
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.job;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Smart inbox modes of the demo printer configuration; value() names a DocBoxMode.Value constant.
 */
@XmlType(name = "StubDocBoxMode")
@XmlEnum
public enum StubDocBoxMode {

    @XmlEnumValue("InBox")
    IN_BOX("InBox"),

    @XmlEnumValue("InBoxFixedName")
    IN_BOX_FIXED_NAME("InBoxFixedName"),

    @XmlEnumValue("WaitingRoom")
    WAITING_ROOM("WaitingRoom");
    private final String value;

    StubDocBoxMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
