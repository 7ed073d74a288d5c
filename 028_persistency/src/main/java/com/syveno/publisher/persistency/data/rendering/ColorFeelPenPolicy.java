package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ColorFeelPenPolicy.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="ColorFeelPenPolicy">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Document"/>
 *     &lt;enumeration value="Printer"/>
 *     &lt;enumeration value="Custom"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ColorFeelPenPolicy")
@XmlEnum
public enum ColorFeelPenPolicy {

    /**
     * Document, Printer and Custom are the literals the penPolicy element of ColorFeel carries.
     * Keep the annotation and the constructor string equal for each constant.
     */
    @XmlEnumValue("Document")
    DOCUMENT("Document"),
    @XmlEnumValue("Printer")
    PRINTER("Printer"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom");
    private final String value;

    private ColorFeelPenPolicy(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive lookup by literal. Null or an unlisted value throws IllegalArgumentException,
     * with the rejected text as its message.
     */
    public static ColorFeelPenPolicy fromValue(String v) {
        for (ColorFeelPenPolicy c : ColorFeelPenPolicy.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
