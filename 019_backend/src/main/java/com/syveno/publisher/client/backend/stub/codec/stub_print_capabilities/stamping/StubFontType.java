/*
 * Binds the eight stamp font names from the demo XML to constants. JAXB matches element text
 * against @XmlEnumValue, and value() returns that text unchanged.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.stamping;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Stamp fonts; value() names a StampFont.Value constant.
 */
@XmlType(name = "StubFontType")
@XmlEnum
public enum StubFontType {

    @XmlEnumValue("Arial")
    ARIAL("Arial"),

    @XmlEnumValue("ArialWin")
    ARIAL_WIN("ArialWin"),

    @XmlEnumValue("HeiseiKakuGothic")
    HEISEI_KAKU_GOTHIC("HeiseiKakuGothic"),

    @XmlEnumValue("HangulRoundGothic")
    HANGUL_ROUND_GOTHIC("HangulRoundGothic"),

    @XmlEnumValue("SungLight")
    SUNG_LIGHT("SungLight"),

    /**
     * MS_GOTHIC reads MsGothic and SIM_SUN reads SimSun in the XML, so the text, not the constant
     * name, is what value() consumers see.
     */
    @XmlEnumValue("MsGothic")
    MS_GOTHIC("MsGothic"),

    @XmlEnumValue("SimSun")
    SIM_SUN("SimSun"),

    @XmlEnumValue("Gulim")
    GULIM("Gulim");
    private final String value;

    StubFontType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
