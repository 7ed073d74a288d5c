/*
 * Ink colours bound to XML by JAXB, each constant carrying the exact string used in the XML.
 */
package com.syveno.ipf.client.data.ink;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "InkColor")
@XmlEnum
public enum InkColor {
    @XmlEnumValue("Cyan")
    CYAN("Cyan"),
    @XmlEnumValue("Magenta")
    MAGENTA("Magenta"),
    @XmlEnumValue("Yellow")
    YELLOW("Yellow"),
    @XmlEnumValue("Black")
    BLACK("Black"),
    @XmlEnumValue("MatBlack")
    MAT_BLACK("MatBlack");

    private final String value;

    InkColor(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants comparing that string case-sensitively: "Cyan" gives CYAN, while "cyan",
     * any unknown text or null throws IllegalArgumentException carrying the input.
     */
    public static InkColor fromValue(String v) {
        for (InkColor c : InkColor.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
