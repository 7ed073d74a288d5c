/*
 * Maps the three printer emulation texts onto constants. value() returns the text unchanged, for
 * example HPDJ650C, whereas name() adds underscores (HPDJ_650_C), so keys must come from value().
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * HPGL/2 printer emulations; value() is a StubLookupSetting key.
 */
@XmlType(name = "StubPrintEmulation")
@XmlEnum
public enum StubPrintEmulation {

    @XmlEnumValue("HPDJ650C")
    HPDJ_650_C("HPDJ650C"),

    @XmlEnumValue("HPDJ750C")
    HPDJ_750_C("HPDJ750C"),

    @XmlEnumValue("HPDJ105X")
    HPDJ_105_X("HPDJ105X");
    private final String value;

    StubPrintEmulation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
