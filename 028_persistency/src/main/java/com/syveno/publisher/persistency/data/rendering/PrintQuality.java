package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrintQuality.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="PrintQuality">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Draft"/>
 *     &lt;enumeration value="Normal"/>
 *     &lt;enumeration value="High"/>
 *     &lt;enumeration value="Automatic"/>
 *     &lt;enumeration value="DraftPlus"/>
 *     &lt;enumeration value="NormalMinus"/>
 *     &lt;enumeration value="NormalPlus"/>
 *     &lt;enumeration value="HighMinus"/>
 *     &lt;enumeration value="NormalFineDetails"/>
 *     &lt;enumeration value="NormalUniformAreas"/>
 *     &lt;enumeration value="EnhancedFineDetails"/>
 *     &lt;enumeration value="EnhancedUniformAreas"/>
 *     &lt;enumeration value="HighSpeed"/>
 *     &lt;enumeration value="HighSpeedPlus"/>
 *     &lt;enumeration value="EnhancedMinus"/>
 *     &lt;enumeration value="Enhanced"/>
 *     &lt;enumeration value="HighPlus"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "PrintQuality")
@XmlEnum
public enum PrintQuality {

    /**
     * Seventeen literals. Only the literal string is written to XML, never the ordinal, so
     * reordering constants does not change stored XML. The annotation and the constructor string
     * of each must stay identical.
     */
    @XmlEnumValue("Draft")
    DRAFT("Draft"),
    @XmlEnumValue("Normal")
    NORMAL("Normal"),
    @XmlEnumValue("High")
    HIGH("High"),
    /**
     * Automatic is a literal like the others; nothing here resolves it to a concrete quality.
     */
    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic"),
    @XmlEnumValue("DraftPlus")
    DRAFT_PLUS("DraftPlus"),
    @XmlEnumValue("NormalMinus")
    NORMAL_MINUS("NormalMinus"),
    @XmlEnumValue("NormalPlus")
    NORMAL_PLUS("NormalPlus"),
    @XmlEnumValue("HighMinus")
    HIGH_MINUS("HighMinus"),
    @XmlEnumValue("NormalFineDetails")
    NORMAL_FINE_DETAILS("NormalFineDetails"),
    @XmlEnumValue("NormalUniformAreas")
    NORMAL_UNIFORM_AREAS("NormalUniformAreas"),
    @XmlEnumValue("EnhancedFineDetails")
    ENHANCED_FINE_DETAILS("EnhancedFineDetails"),
    @XmlEnumValue("EnhancedUniformAreas")
    ENHANCED_UNIFORM_AREAS("EnhancedUniformAreas"),
    @XmlEnumValue("HighSpeed")
    HIGH_SPEED("HighSpeed"),
    @XmlEnumValue("HighSpeedPlus")
    HIGH_SPEED_PLUS("HighSpeedPlus"),
    @XmlEnumValue("EnhancedMinus")
    ENHANCED_MINUS("EnhancedMinus"),
    /**
     * "Enhanced" is distinct from the EnhancedMinus, EnhancedFineDetails and EnhancedUniformAreas
     * literals. Matching is on the whole string, never a prefix.
     */
    @XmlEnumValue("Enhanced")
    ENHANCED("Enhanced"),
    @XmlEnumValue("HighPlus")
    HIGH_PLUS("HighPlus");
    private final String value;

    private PrintQuality(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all seventeen constants in order with exact equals. Null or an unknown literal throws
     * IllegalArgumentException.
     */
    public static PrintQuality fromValue(String v) {
        for (PrintQuality c : PrintQuality.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
