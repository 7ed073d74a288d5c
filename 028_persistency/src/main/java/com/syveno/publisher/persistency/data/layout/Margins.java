package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Margins.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="Margins">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Yes"/>
 *     &lt;enumeration value="No"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "Margins")
@XmlEnum
public enum Margins {

    /**
     * Stored in XML as "Yes" or "No", not as a boolean, so fromValue("yes") or fromValue("true")
     * throws IllegalArgumentException.
     */
    @XmlEnumValue("Yes")
    YES("Yes"),
    @XmlEnumValue("No")
    NO("No");
    private final String value;

    Margins(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * null also throws, since c.value.equals(null) is false for every constant.
     */
    public static Margins fromValue(String v) {
        for (Margins c: Margins.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
