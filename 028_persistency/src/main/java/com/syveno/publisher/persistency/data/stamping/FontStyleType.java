/*
 * Maps the four font styles a stamp may use to the exact strings JAXB reads and writes in XML.
 */
package com.syveno.publisher.persistency.data.stamping;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FontStyleType")
@XmlEnum
public enum FontStyleType {

    @XmlEnumValue("Regular")
    REGULAR("Regular"),
    @XmlEnumValue("Italic")
    ITALIC("Italic"),
    @XmlEnumValue("Bold")
    BOLD("Bold"),
    @XmlEnumValue("BoldItalic")
    BOLD_ITALIC("BoldItalic");
    private final String value;

    FontStyleType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the constant whose XML string matches exactly, case included; an unknown or null
     * string, such as "bold", throws IllegalArgumentException carrying it.
     */
    public static FontStyleType fromValue(String v) {
        for (FontStyleType c: FontStyleType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
