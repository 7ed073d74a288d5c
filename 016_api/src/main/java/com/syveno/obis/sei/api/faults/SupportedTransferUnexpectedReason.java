/*
 * Names the reasons a document transfer can be reported as unexpected, such as wrong order or too
 * many documents, and binds each one to its XML string for marshalling and lookup.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedTransferUnexpectedReason")
@XmlEnum
public enum SupportedTransferUnexpectedReason {

    @XmlEnumValue("DocumentOrderIncorrect")
    DOCUMENT_ORDER_INCORRECT("DocumentOrderIncorrect"),
    @XmlEnumValue("DocumentTransferNotComplete")
    DOCUMENT_TRANSFER_NOT_COMPLETE("DocumentTransferNotComplete"),
    @XmlEnumValue("TooManyDocuments")
    TOO_MANY_DOCUMENTS("TooManyDocuments"),
    @XmlEnumValue("CancelDocumentTransferNotSupported")
    CANCEL_DOCUMENT_TRANSFER_NOT_SUPPORTED("CancelDocumentTransferNotSupported");

    private final String value;

    SupportedTransferUnexpectedReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Walks values() in declaration order and compares exactly: "TooManyDocuments" returns
     * TOO_MANY_DOCUMENTS, and any other spelling throws IllegalArgumentException carrying the
     * input.
     */
    public static SupportedTransferUnexpectedReason fromValue(String v) {
        for (SupportedTransferUnexpectedReason c : SupportedTransferUnexpectedReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
