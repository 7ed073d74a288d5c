/*
 * Binds the five predefined colour feel names in the demo XML to constants. JAXB matches element
 * text exactly against @XmlEnumValue, and value() returns that same text.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Predefined color feels of the demo printer configuration; value() is a StubLookupSetting key.
 */
@XmlType(name = "StubColorFeelPredefined")
@XmlEnum
public enum StubColorFeelPredefined {

    @XmlEnumValue("None")
    NONE("None"),

    @XmlEnumValue("CAD")
    CAD("CAD"),

    /**
     * The constant name differs from the XML text: the element reads TCS400 while the Java name
     * has an underscore, so lookups must go through value(), not name().
     */
    @XmlEnumValue("TCS400")
    TCS_400("TCS400"),

    @XmlEnumValue("Vivid")
    VIVID("Vivid"),

    @XmlEnumValue("Screen")
    SCREEN("Screen");
    private final String value;

    StubColorFeelPredefined(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
