package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per ProductiveCapability.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="ProductiveCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Yes"/>
 *     &lt;enumeration value="No"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ProductiveCapability")
@XmlEnum
public enum ProductiveCapability {

    /**
     * Uses the Yes/No text form as in the XML. Renaming the constants is harmless; changing the
     * strings means existing documents no longer match.
     */
    @XmlEnumValue("Yes")
    YES("Yes"),
    @XmlEnumValue("No")
    NO("No");
    private final String value;

    ProductiveCapability(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * null or any other spelling throws IllegalArgumentException, with the input as its message.
     */
    public static ProductiveCapability fromValue(String v) {
        for (ProductiveCapability c: ProductiveCapability.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
