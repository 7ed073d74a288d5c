/*
 * Lists the eight fonts a stamp may use, each paired with the string that JAXB writes to and reads
 * from XML for it.
 */
package com.syveno.publisher.persistency.data.stamping;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FontType")
@XmlEnum
public enum FontType {
    @XmlEnumValue("Arial")
    ARIAL("Arial"),
    @XmlEnumValue("HeiseiKakuGothic")
    HEISEI_KAKU_GOTHIC("HeiseiKakuGothic"),
    @XmlEnumValue("HangulRoundGothic")
    HANGUL_ROUND_GOTHIC("HangulRoundGothic"),
    @XmlEnumValue("SungLight")
    SUNG_LIGHT("SungLight"),
    @XmlEnumValue("MsGothic")
    MS_GOTHIC("MsGothic"),
    @XmlEnumValue("SimSun")
    SIM_SUN("SimSun"),
    @XmlEnumValue("Gulim")
    GULIM("Gulim"),
    @XmlEnumValue("ArialWin")
    ARIAL_WIN("ArialWin");
    private final String value;

    FontType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and returns the one whose string matches exactly; a
     * null or unknown value, such as "arial", throws IllegalArgumentException.
     */
    public static FontType fromValue(String v) {
        for (FontType c: FontType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
