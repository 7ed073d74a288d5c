package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ColorFeelEnhancedCmyk.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="ColorFeelEnhancedCmyk">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="EUCoated"/>
 *     &lt;enumeration value="EUUncoated"/>
 *     &lt;enumeration value="USCoated"/>
 *     &lt;enumeration value="USUncoated"/>
 *     &lt;enumeration value="ISOCoatedV2"/>
 *     &lt;enumeration value="UncoatedFogra29"/>
 *     &lt;enumeration value="ISOCoatedV2_300"/>
 *     &lt;enumeration value="PSOUncoatedISO12647"/>
 *     &lt;enumeration value="GRACoL2006Coated1v2"/>
 *     &lt;enumeration value="SWOP2006Coated3v2"/>
 *     &lt;enumeration value="SWOP2006Coated5v2"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ColorFeelEnhancedCmyk")
@XmlEnum
public enum ColorFeelEnhancedCmyk {

    @XmlEnumValue("EUCoated")
    EU_COATED("EUCoated"),
    @XmlEnumValue("EUUncoated")
    EU_UNCOATED("EUUncoated"),
    @XmlEnumValue("USCoated")
    US_COATED("USCoated"),
    @XmlEnumValue("USUncoated")
    US_UNCOATED("USUncoated"),
    @XmlEnumValue("ISOCoatedV2")
    ISO_COATED_V_2("ISOCoatedV2"),
    @XmlEnumValue("UncoatedFogra29")
    UNCOATED_FOGRA_29("UncoatedFogra29"),
    /**
     * ISOCoatedV2_300 is its own literal, distinct from ISOCoatedV2. The underscore is part of the
     * XML value.
     */
    @XmlEnumValue("ISOCoatedV2_300")
    ISO_COATED_V_2_300("ISOCoatedV2_300"),
    @XmlEnumValue("PSOUncoatedISO12647")
    PSO_UNCOATED_ISO_12647("PSOUncoatedISO12647"),
    @XmlEnumValue("GRACoL2006Coated1v2")
    GRA_CO_L_2006_COATED_1_V_2("GRACoL2006Coated1v2"),
    @XmlEnumValue("SWOP2006Coated3v2")
    SWOP_2006_COATED_3_V_2("SWOP2006Coated3v2"),
    @XmlEnumValue("SWOP2006Coated5v2")
    SWOP_2006_COATED_5_V_2("SWOP2006Coated5v2");
    private final String value;

    private ColorFeelEnhancedCmyk(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over eleven constants with exact, case-sensitive equals. "isocoatedv2", null or
     * any unlisted name throws IllegalArgumentException.
     */
    public static ColorFeelEnhancedCmyk fromValue(String v) {
        for (ColorFeelEnhancedCmyk c : ColorFeelEnhancedCmyk.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
