/*
 * Binds the three media selection names read from the demo printer XML to enum constants; JAXB
 * matches element text against each @XmlEnumValue, and value() returns that same text unchanged.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.media;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Media selections of the demo printer configuration, passed on raw as the MediaSelection capability.
 */
@XmlType(name = "StubMediaSelection")
@XmlEnum
public enum StubMediaSelection {

    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic"),

    @XmlEnumValue("Roll")
    ROLL("Roll"),

    @XmlEnumValue("Tray")
    TRAY("Tray");
    private final String value;

    StubMediaSelection(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
