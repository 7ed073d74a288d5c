/*
 * Binds the Portrait and Landscape strings of MediaSelection's cutSheetOrientation element to
 * constants; the schema type name is lowercase sheetOrientation, and the @XmlType name must keep
 * that case to match.
 */
package com.syveno.publisher.persistency.data.media;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sheetOrientation.
 * 
 * <pre>
 * &lt;simpleType name="sheetOrientation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Portrait"/>
 *     &lt;enumeration value="Landscape"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "sheetOrientation")
@XmlEnum
public enum SheetOrientation {

    @XmlEnumValue("Portrait")
    PORTRAIT("Portrait"),
    @XmlEnumValue("Landscape")
    LANDSCAPE("Landscape");
    private final String value;

    SheetOrientation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup over both constants; anything else, null included, throws
     * IllegalArgumentException carrying the given string.
     */
    public static SheetOrientation fromValue(String v) {
        for (SheetOrientation c: SheetOrientation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
