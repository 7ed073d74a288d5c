/*
 * Lists the status element kinds that a client may request, and maps each constant to its XML
 * string through value and fromValue.
 */
package com.syveno.obis.sei.api.service.statuses;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedStatusElement")
@XmlEnum
public enum SupportedStatusElement {

    @XmlEnumValue("PrinterStatus")
    PRINTER_STATUS("PrinterStatus"),
    @XmlEnumValue("FinisherStatus")
    FINISHER_STATUS("FinisherStatus"),
    @XmlEnumValue("MediaStatus")
    MEDIA_STATUS("MediaStatus"),
    @XmlEnumValue("LinkStatus")
    LINK_STATUS("LinkStatus");
    private final String value;

    SupportedStatusElement(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive, so "PrinterStatus" gives PRINTER_STATUS, while
     * "printerstatus" or null reaches the throw below.
     */
    public static SupportedStatusElement fromValue(String v) {
        for (SupportedStatusElement c: SupportedStatusElement.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The exception message is the rejected input itself.
        throw new IllegalArgumentException(v);
    }

}
