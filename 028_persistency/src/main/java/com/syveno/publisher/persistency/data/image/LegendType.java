package com.syveno.publisher.persistency.data.image;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         There are four types:
 *           - Auto. The system figures out the position of the legend itself.
 *           - Manual. The position of the legend is set to a fixed value.
 *           - Automatically detected.
 *           - No legend. In the case where no legend is expected.
 *       
 * 
 * <p>Java class for LegendType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="LegendType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Auto"/>
 *     &lt;enumeration value="AutomaticallyDetected"/>
 *     &lt;enumeration value="Manual"/>
 *     &lt;enumeration value="NoLegend"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "LegendType")
@XmlEnum
public enum LegendType {

    /**
     * The Javadoc lists the types in a different order. values(), ordinal() and the fromValue scan
     * follow the declaration: Auto, AutomaticallyDetected, Manual, NoLegend.
     */
    @XmlEnumValue("Auto")
    AUTO("Auto"),
    @XmlEnumValue("AutomaticallyDetected")
    AUTOMATICALLY_DETECTED("AutomaticallyDetected"),
    @XmlEnumValue("Manual")
    MANUAL("Manual"),
    @XmlEnumValue("NoLegend")
    NO_LEGEND("NoLegend");
    private final String value;

    LegendType(String v) {
        value = v;
    }

    /**
     * Returns the XML literal. Use this rather than name() when a schema value is needed.
     */
    public String value() {
        return value;
    }

    /**
     * Matches the XML literal, not the constant name. "NoLegend" gives NO_LEGEND, while
     * "NO_LEGEND" throws IllegalArgumentException, as does null.
     */
    public static LegendType fromValue(String v) {
        for (LegendType c: LegendType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
