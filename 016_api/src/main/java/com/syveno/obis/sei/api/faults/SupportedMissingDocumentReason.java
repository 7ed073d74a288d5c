/*
 * Defines the only reason code for a missing document, DOCUMENT_NOT_TRANSFERRED, mapped to the XML
 * text DocumentNotTransferred. value() and fromValue convert between the constant and that text.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedMissingDocumentReason")
@XmlEnum
public enum SupportedMissingDocumentReason {

    @XmlEnumValue("DocumentNotTransferred")
    DOCUMENT_NOT_TRANSFERRED("DocumentNotTransferred");
    private final String value;

    SupportedMissingDocumentReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * With one constant, the loop compares a single string. Any other input, a change of case or
     * null throws IllegalArgumentException carrying the input as message.
     */
    public static SupportedMissingDocumentReason fromValue(String v) {
        for (SupportedMissingDocumentReason c: SupportedMissingDocumentReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
