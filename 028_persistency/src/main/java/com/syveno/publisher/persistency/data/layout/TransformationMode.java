package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per TransformationMode.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="TransformationMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="OneToOne"/>
 *     &lt;enumeration value="ScaleToFit"/>
 *     &lt;enumeration value="ReduceToFit"/>
 *     &lt;enumeration value="Custom"/>
 *     &lt;enumeration value="ScaleFitToSheet"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TransformationMode")
@XmlEnum
public enum TransformationMode {

    /**
     * The XML text is stored, not the constant name: SCALE_FIT_TO_SHEET is written as
     * ScaleFitToSheet. Adding a value needs both an XmlEnumValue and a matching constructor
     * string.
     */
    @XmlEnumValue("OneToOne")
    ONE_TO_ONE("OneToOne"),
    @XmlEnumValue("ScaleToFit")
    SCALE_TO_FIT("ScaleToFit"),
    @XmlEnumValue("ReduceToFit")
    REDUCE_TO_FIT("ReduceToFit"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom"),
    @XmlEnumValue("ScaleFitToSheet")
    SCALE_FIT_TO_SHEET("ScaleFitToSheet");
    private final String value;

    TransformationMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over five values; anything else, including null, throws
     * IllegalArgumentException.
     */
    public static TransformationMode fromValue(String v) {
        for (TransformationMode c: TransformationMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
