/*
 * Binds the Disabled and Enabled toner saving names from the demo XML to constants. JAXB matches
 * element text against @XmlEnumValue, and value() returns that same text.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Toner saving values of the demo printer configuration; value() names a TonerSaving.Value constant.
 */
@XmlType(name = "StubTonerSaving")
@XmlEnum
public enum StubTonerSaving {

    @XmlEnumValue("Disabled")
    DISABLED("Disabled"),

    @XmlEnumValue("Enabled")
    ENABLED("Enabled");
    private final String value;

    StubTonerSaving(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
