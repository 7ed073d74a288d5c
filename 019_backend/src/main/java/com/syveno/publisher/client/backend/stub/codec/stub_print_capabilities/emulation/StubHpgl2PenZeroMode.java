/*
 * Maps EndOfPlot or SelectPenZero in XML onto a constant. value() returns that camel-case text,
 * while name() gives END_OF_PLOT or SELECT_PEN_ZERO, so keys must be built from value().
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * HPGL/2 pen zero modes; value() is a StubLookupSetting key.
 */
@XmlType(name = "StubHpgl2PenZeroMode")
@XmlEnum
public enum StubHpgl2PenZeroMode {

    @XmlEnumValue("EndOfPlot")
    END_OF_PLOT("EndOfPlot"),

    @XmlEnumValue("SelectPenZero")
    SELECT_PEN_ZERO("SelectPenZero");
    private final String value;

    StubHpgl2PenZeroMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
