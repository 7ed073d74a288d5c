package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrintContent.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="PrintContent">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="LineText"/>
 *     &lt;enumeration value="Poster"/>
 *     &lt;enumeration value="Standard"/>
 *     &lt;enumeration value="Auto"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "PrintContent")
@XmlEnum
public enum PrintContent {

    @XmlEnumValue("LineText")
    LINE_TEXT("LineText"),
    @XmlEnumValue("Poster")
    POSTER("Poster"),
    @XmlEnumValue("Standard")
    STANDARD("Standard"),
    @XmlEnumValue("Auto")
    AUTO("Auto");
    private final String value;

    private PrintContent(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match. Null or unknown text throws IllegalArgumentException.
     */
    public static PrintContent fromValue(String v) {
        for (PrintContent c : PrintContent.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
