/*
 * Maps EndOfPlot or SelectPen in XML onto a constant. For example, END_OF_PLOT.value() is
 * EndOfPlot, which with the prefix becomes the key HpEndOfPlot; name() would not match.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * HPGL pen zero modes; value() prefixed with Hp is a StubLookupSetting key.
 */
@XmlType(name = "StubHpglPenZeroMode")
@XmlEnum
public enum StubHpglPenZeroMode {

    @XmlEnumValue("EndOfPlot")
    END_OF_PLOT("EndOfPlot"),

    @XmlEnumValue("SelectPen")
    SELECT_PEN("SelectPen");
    private final String value;

    StubHpglPenZeroMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
