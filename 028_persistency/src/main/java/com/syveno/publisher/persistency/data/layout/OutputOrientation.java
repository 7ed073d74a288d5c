package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per OutputOrientation.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="OutputOrientation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Automatic"/>
 *     &lt;enumeration value="Landscape"/>
 *     &lt;enumeration value="Portrait"/>
 *     &lt;enumeration value="LongEdgeFirst"/>
 *     &lt;enumeration value="ShortEdgeFirst"/>
 *     &lt;enumeration value="Rotate0"/>
 *     &lt;enumeration value="Rotate90"/>
 *     &lt;enumeration value="Rotate180"/>
 *     &lt;enumeration value="Rotate270"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "OutputOrientation")
@XmlEnum
public enum OutputOrientation {

    /**
     * One flat list mixing modes, edge order and fixed rotations. Only one value can be stored, so
     * a rotation and a Landscape choice cannot be combined.
     */
    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic"),
    @XmlEnumValue("Landscape")
    LANDSCAPE("Landscape"),
    @XmlEnumValue("Portrait")
    PORTRAIT("Portrait"),
    @XmlEnumValue("LongEdgeFirst")
    LONG_EDGE_FIRST("LongEdgeFirst"),
    @XmlEnumValue("ShortEdgeFirst")
    SHORT_EDGE_FIRST("ShortEdgeFirst"),
    @XmlEnumValue("Rotate0")
    ROTATE_0("Rotate0"),
    @XmlEnumValue("Rotate90")
    ROTATE_90("Rotate90"),
    @XmlEnumValue("Rotate180")
    ROTATE_180("Rotate180"),
    @XmlEnumValue("Rotate270")
    ROTATE_270("Rotate270");
    /**
     * Must equal each XmlEnumValue so that fromValue(x.value()) returns x.
     */
    private final String value;

    OutputOrientation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive lookup: "Rotate90" matches ROTATE_90, while "rotate90", "90" or null throws
     * IllegalArgumentException.
     */
    public static OutputOrientation fromValue(String v) {
        for (OutputOrientation c: OutputOrientation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
