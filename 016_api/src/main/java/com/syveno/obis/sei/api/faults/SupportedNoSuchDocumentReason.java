/*
 * Defines the single reason code DOCUMENT_NOT_FOUND with the XML text DocumentNotFound. value()
 * gives that text and fromValue turns it back into the constant.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedNoSuchDocumentReason")
@XmlEnum
public enum SupportedNoSuchDocumentReason {

    @XmlEnumValue("DocumentNotFound")
    DOCUMENT_NOT_FOUND("DocumentNotFound");
    private final String value;

    SupportedNoSuchDocumentReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Accepts only the exact text DocumentNotFound. Any other string, a different case or null
     * throws IllegalArgumentException carrying v.
     */
    public static SupportedNoSuchDocumentReason fromValue(String v) {
        for (SupportedNoSuchDocumentReason c: SupportedNoSuchDocumentReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
