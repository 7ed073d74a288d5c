/*
 * Lists five configuration elements as a JAXB enum, each constant tied to the exact XML token it
 * reads and writes.
 */
package com.syveno.obis.sei.api.service.capabilities;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedConfigurationElement")
@XmlEnum
public enum SupportedConfigurationElement {

    @XmlEnumValue("MediaCatalogue")
    MEDIA_CATALOGUE("MediaCatalogue"),
    @XmlEnumValue("PrintCapabilities")
    PRINT_CAPABILITIES("PrintCapabilities"),
    @XmlEnumValue("PrintDefaults")
    PRINT_DEFAULTS("PrintDefaults"),
    @XmlEnumValue("PrintConstraints")
    PRINT_CONSTRAINTS("PrintConstraints"),
    @XmlEnumValue("LicensingInformation")
    LICENSING_INFORMATION("LicensingInformation");
    private final String value;

    SupportedConfigurationElement(String v) {
        value = v;
    }

    /**
     * Returns the XML token, not name(); for example, MEDIA_CATALOGUE gives "MediaCatalogue".
     */
    public String value() {
        return value;
    }

    /**
     * Scans the constants for an exact, case-sensitive match. "PrintDefaults" gives
     * PRINT_DEFAULTS, while "printdefaults" or null throws IllegalArgumentException with the input
     * as its message.
     */
    public static SupportedConfigurationElement fromValue(String v) {
        for (SupportedConfigurationElement c: SupportedConfigurationElement.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
