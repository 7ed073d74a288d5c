/*
 * Binds the six fold-method strings of the XML to enum constants; these are the methods a
 * StubFoldProgram names. JAXB matches the @XmlEnumValue text exactly, so the XML must read
 * "BackPanelCovered" to yield BACK_PANEL_COVERED, and value() returns that same text.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Fold methods; value() names a FoldMethod.Value constant.
 */
@XmlType(name = "StubFoldMethod")
@XmlEnum
public enum StubFoldMethod {

    @XmlEnumValue("DIN")
    DIN("DIN"),

    @XmlEnumValue("Ericsson")
    ERICSSON("Ericsson"),

    @XmlEnumValue("AFNOR")
    AFNOR("AFNOR"),

    @XmlEnumValue("BackPanelCovered")
    BACK_PANEL_COVERED("BackPanelCovered"),

    @XmlEnumValue("Compact")
    COMPACT("Compact"),

    @XmlEnumValue("WithBindingStrip")
    WITH_BINDING_STRIP("WithBindingStrip");
    private final String value;

    StubFoldMethod(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
