package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per AutomaticOrientationPreference.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="AutomaticOrientationPreference">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Productive"/>
 *     &lt;enumeration value="MediaSaving"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AutomaticOrientationPreference")
@XmlEnum
public enum AutomaticOrientationPreference {

    /**
     * The strings in XmlEnumValue are what appear in the XML. The constructor argument must match
     * them exactly, since fromValue compares against it.
     */
    @XmlEnumValue("Productive")
    PRODUCTIVE("Productive"),
    @XmlEnumValue("MediaSaving")
    MEDIA_SAVING("MediaSaving");
    private final String value;

    AutomaticOrientationPreference(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match: "productive" or null throws IllegalArgumentException, with the
     * input as its message.
     */
    public static AutomaticOrientationPreference fromValue(String v) {
        for (AutomaticOrientationPreference c: AutomaticOrientationPreference.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
