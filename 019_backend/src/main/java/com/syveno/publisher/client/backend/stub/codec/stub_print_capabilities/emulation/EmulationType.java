/*
 * Maps the emulation names in XML onto constants. value() gives back the XML text, which differs
 * from the constant name for HPGL_2 (HPGL2) and C_4 (C4). Code keyed on the text must therefore
 * use value() rather than name().
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Emulations of the demo printer configuration; value() names an Emulation constant and a StubLookupSetting key.
 */
@XmlType(name = "EmulationType")
@XmlEnum
public enum EmulationType {

    @XmlEnumValue("CALCOMP")
    CALCOMP("CALCOMP"),

    @XmlEnumValue("HPGL")
    HPGL("HPGL"),

    @XmlEnumValue("HPGL2")
    HPGL_2("HPGL2"),

    @XmlEnumValue("TIFF")
    TIFF("TIFF"),

    @XmlEnumValue("CALS")
    CALS("CALS"),

    @XmlEnumValue("DWF")
    DWF("DWF"),

    @XmlEnumValue("PS")
    PS("PS"),

    @XmlEnumValue("PDF")
    PDF("PDF"),

    @XmlEnumValue("ASCII")
    ASCII("ASCII"),

    @XmlEnumValue("NIRS")
    NIRS("NIRS"),

    @XmlEnumValue("JPEG")
    JPEG("JPEG"),

    @XmlEnumValue("C4")
    C_4("C4");
    /**
     * The XML spelling, set once per constant by the constructor.
     */
    private final String value;

    EmulationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
