package com.syveno.publisher.persistency.data.job;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         This indicates if the output order of the printing is reversed. "None" for no reversing, "Reverse" in other
 *         case.
 *       
 * 
 * <p>Java class for ReverseOrder.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ReverseOrder">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="None"/>
 *     &lt;enumeration value="Reverse"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ReverseOrder")
@XmlEnum
public enum ReverseOrder {

    /**
     * NONE here is unrelated to BannerMode.NONE despite the shared "None" literal. Each enum
     * parses only its own values.
     */
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Reverse")
    REVERSE("Reverse");
    private final String value;

    ReverseOrder(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: "reverse", null or anything unlisted throws IllegalArgumentException with
     * the input as message.
     */
    public static ReverseOrder fromValue(String v) {
        for (ReverseOrder c: ReverseOrder.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
