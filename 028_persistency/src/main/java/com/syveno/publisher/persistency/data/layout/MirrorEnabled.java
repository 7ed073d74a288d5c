package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per MirrorEnabled.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="MirrorEnabled">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Yes"/>
 *     &lt;enumeration value="No"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MirrorEnabled")
@XmlEnum
public enum MirrorEnabled {

    /**
     * Uses the same Yes/No strings as the other flag enums but is a separate type. Values cannot
     * be passed across without going through value() and fromValue.
     */
    @XmlEnumValue("Yes")
    YES("Yes"),
    @XmlEnumValue("No")
    NO("No");
    private final String value;

    MirrorEnabled(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Unknown, differently cased or null input throws IllegalArgumentException.
     */
    public static MirrorEnabled fromValue(String v) {
        for (MirrorEnabled c: MirrorEnabled.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
