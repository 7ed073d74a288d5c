package com.syveno.obis.sei.api.data.statuses;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p>Java class for SupportedFeederType.
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="SupportedFeederType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="RollFeeder"/>
 *     &lt;enumeration value="PortraitSheetFeeder"/>
 *     &lt;enumeration value="LandscapeSheetFeeder"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "SupportedFeederType")
@XmlEnum
public enum SupportedFeederType {

    /**
     * The XmlEnumValue text is the XML form, and FeederStatus.feederType holds the same text as a
     * String. Keep the annotation and the constructor argument identical, since fromValue uses
     * only the latter.
     */
    @XmlEnumValue("RollFeeder")
    ROLL_FEEDER("RollFeeder"),
    @XmlEnumValue("PortraitSheetFeeder")
    PORTRAIT_SHEET_FEEDER("PortraitSheetFeeder"),
    @XmlEnumValue("LandscapeSheetFeeder")
    LANDSCAPE_SHEET_FEEDER("LandscapeSheetFeeder");
    private final String value;

    SupportedFeederType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SupportedFeederType fromValue(String v) {
        // Exact, case-sensitive comparison with no whitespace trimming; an unknown or null input
        // ends in IllegalArgumentException carrying the input.
        for (SupportedFeederType c : SupportedFeederType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
