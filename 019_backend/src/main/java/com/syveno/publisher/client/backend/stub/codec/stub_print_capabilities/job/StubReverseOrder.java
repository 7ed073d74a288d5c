/*
 * Binds the None and Reverse strings of the XML to enum constants; these are the values
 * Job.ReverseOrder lists. value() returns the XML text, so REVERSE.value() is "Reverse" and
 * REVERSE.name() is "REVERSE".
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.job;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Reverse order values of the demo printer configuration; value() names a ReverseOrder.Value constant.
 */
@XmlType(name = "StubReverseOrder")
@XmlEnum
public enum StubReverseOrder {

    @XmlEnumValue("None")
    NONE("None"),

    @XmlEnumValue("Reverse")
    REVERSE("Reverse");
    private final String value;

    StubReverseOrder(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
