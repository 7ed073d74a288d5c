package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrintTarget.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="PrintTarget">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Default"/>
 *     &lt;enumeration value="Poster"/>
 *     &lt;enumeration value="CADColor"/>
 *     &lt;enumeration value="CADMonochrome"/>
 *     &lt;enumeration value="GIS"/>
 *     &lt;enumeration value="Photo"/>
 *     &lt;enumeration value="OfficeDoc"/>
 *     &lt;enumeration value="ColorReproduction"/>
 *     &lt;enumeration value="Custom"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "PrintTarget")
@XmlEnum
public enum PrintTarget {

    @XmlEnumValue("Default")
    DEFAULT("Default"),
    @XmlEnumValue("Poster")
    POSTER("Poster"),
    @XmlEnumValue("CADColor")
    CAD_COLOR("CADColor"),
    @XmlEnumValue("CADMonochrome")
    CAD_MONOCHROME("CADMonochrome"),
    GIS("GIS"),
    @XmlEnumValue("Photo")
    PHOTO("Photo"),
    @XmlEnumValue("OfficeDoc")
    OFFICE_DOC("OfficeDoc"),
    @XmlEnumValue("ColorReproduction")
    COLOR_REPRODUCTION("ColorReproduction"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom");
    private final String value;

    private PrintTarget(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match. Null or unknown text throws IllegalArgumentException.
     */
    public static PrintTarget fromValue(String v) {
        for (PrintTarget c : PrintTarget.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
