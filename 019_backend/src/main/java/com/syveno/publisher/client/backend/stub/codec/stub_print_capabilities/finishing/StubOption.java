/*
 * Binds the None and Present strings of the XML to enum constants for JAXB. The same two-value
 * enum serves several fold options, so value() is "None" or "Present" whichever option holds it.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Presence of a fold option; value() names a constant of the FoldPacketWidthOption, FoldPacketLengthOption and BindingStripOption values.
 */
@XmlType(name = "StubOption")
@XmlEnum
public enum StubOption {

    @XmlEnumValue("None")
    NONE("None"),

    @XmlEnumValue("Present")
    PRESENT("Present");
    private final String value;

    StubOption(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
