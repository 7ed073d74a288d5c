package com.syveno.publisher.persistency.data.image;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ExtraRotation.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ExtraRotation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Rotate0"/>
 *     &lt;enumeration value="Rotate180"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ExtraRotation")
@XmlEnum
public enum ExtraRotation {

    /**
     * The XML literals differ from the constant names, so these annotations alone decide what is
     * read and written.
     */
    @XmlEnumValue("Rotate0")
    ROTATE_0("Rotate0"),
    @XmlEnumValue("Rotate180")
    ROTATE_180("Rotate180");
    private final String value;

    ExtraRotation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: "rotate0", null or any unlisted literal throws IllegalArgumentException with
     * the input as message.
     */
    public static ExtraRotation fromValue(String v) {
        for (ExtraRotation c: ExtraRotation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
