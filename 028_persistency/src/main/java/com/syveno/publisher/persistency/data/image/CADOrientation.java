package com.syveno.publisher.persistency.data.image;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CADOrientation.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="CADOrientation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AFNOR"/>
 *     &lt;enumeration value="Ericsson"/>
 *     &lt;enumeration value="DIN"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "CADOrientation")
@XmlEnum
public enum CADOrientation {

    /**
     * AFNOR and DIN carry no XmlEnumValue, so JAXB maps them by constant name. Renaming either
     * constant changes the literal read and written in XML.
     */
    AFNOR("AFNOR"),
    @XmlEnumValue("Ericsson")
    ERICSSON("Ericsson"),
    DIN("DIN");
    private final String value;

    CADOrientation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match. A null or unknown string throws IllegalArgumentException
     * carrying that string as its message.
     */
    public static CADOrientation fromValue(String v) {
        for (CADOrientation c: CADOrientation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
