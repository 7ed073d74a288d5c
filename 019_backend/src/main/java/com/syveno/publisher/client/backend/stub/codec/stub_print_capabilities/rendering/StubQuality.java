/*
 * Binds the seventeen print quality names used in the demo XML to constants. Each constant's
 * @XmlEnumValue and value() carry the same camel-case text. Callers compare or look up by value(),
 * since name() gives the upper-case form, for example NORMAL_MINUS instead of NormalMinus.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Print qualities of the demo printer configuration; value() names a Quality.Value constant and a StubLookupSetting key.
 */
@XmlType(name = "StubQuality")
@XmlEnum
public enum StubQuality {

    @XmlEnumValue("Draft")
    DRAFT("Draft"),

    @XmlEnumValue("NormalMinus")
    NORMAL_MINUS("NormalMinus"),

    @XmlEnumValue("Normal")
    NORMAL("Normal"),

    @XmlEnumValue("High")
    HIGH("High"),

    /**
     * Declaration order is not a ranking: Automatic sits between High and DraftPlus, so ordinal()
     * or compareTo() must not be used to sort qualities.
     */
    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic"),

    @XmlEnumValue("DraftPlus")
    DRAFT_PLUS("DraftPlus"),

    @XmlEnumValue("NormalPlus")
    NORMAL_PLUS("NormalPlus"),

    @XmlEnumValue("HighMinus")
    HIGH_MINUS("HighMinus"),

    @XmlEnumValue("NormalFineDetails")
    NORMAL_FINE_DETAILS("NormalFineDetails"),

    @XmlEnumValue("EnhancedFineDetails")
    ENHANCED_FINE_DETAILS("EnhancedFineDetails"),

    @XmlEnumValue("NormalUniformAreas")
    NORMAL_UNIFORM_AREAS("NormalUniformAreas"),

    @XmlEnumValue("EnhancedUniformAreas")
    ENHANCED_UNIFORM_AREAS("EnhancedUniformAreas"),

    @XmlEnumValue("HighSpeed")
    HIGH_SPEED("HighSpeed"),

    @XmlEnumValue("HighSpeedPlus")
    HIGH_SPEED_PLUS("HighSpeedPlus"),

    @XmlEnumValue("EnhancedMinus")
    ENHANCED_MINUS("EnhancedMinus"),

    @XmlEnumValue("Enhanced")
    ENHANCED("Enhanced"),

    @XmlEnumValue("HighPlus")
    HIGH_PLUS("HighPlus");
    private final String value;

    StubQuality(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
