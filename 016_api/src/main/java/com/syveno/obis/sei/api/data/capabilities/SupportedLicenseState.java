/*
 * Maps each license state constant to its exact XML text, so JAXB can read and write it, and lets
 * callers turn that text back into a constant with fromValue.
 */
package com.syveno.obis.sei.api.data.capabilities;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Enumeration of state values that a license can have in SEI.
 * 
 * 
 */
@XmlType(name = "SupportedLicenseState")
@XmlEnum
public enum SupportedLicenseState {

    @XmlEnumValue("Activated")
    ACTIVATED("Activated"),
    @XmlEnumValue("NotActivated")
    NOT_ACTIVATED("NotActivated"),
    @XmlEnumValue("NotForResale")
    NOT_FOR_RESALE("NotForResale");
    private final String value;

    SupportedLicenseState(final String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matching is exact and case-sensitive; any unknown text, or null, throws
     * IllegalArgumentException because no constant's value equals it.
     */
    public static SupportedLicenseState fromValue(final String v) {
        for (final SupportedLicenseState c : SupportedLicenseState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
