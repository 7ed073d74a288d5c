package com.syveno.obis.sei.api.service.submission;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SupportedTransferControl.
 * 
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * <pre>
 * &lt;simpleType name="SupportedTransferControl">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ContinueDocumentTransfer"/>
 *     &lt;enumeration value="CommitDocumentTransfer"/>
 *     &lt;enumeration value="CancelDocumentTransfer"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "SupportedTransferControl")
@XmlEnum
public enum SupportedTransferControl {

    /**
     * Each constant carries the exact text used on the wire. The annotation and the constructor
     * argument must stay equal, or fromValue and the XML binding will disagree.
     */
    @XmlEnumValue("ContinueDocumentTransfer")
    CONTINUE_DOCUMENT_TRANSFER("ContinueDocumentTransfer"),
    @XmlEnumValue("CommitDocumentTransfer")
    COMMIT_DOCUMENT_TRANSFER("CommitDocumentTransfer"),
    @XmlEnumValue("CancelDocumentTransfer")
    CANCEL_DOCUMENT_TRANSFER("CancelDocumentTransfer");
    private final String value;

    SupportedTransferControl(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive: "CommitDocumentTransfer" gives
     * COMMIT_DOCUMENT_TRANSFER. Any other text, null included, throws IllegalArgumentException
     * carrying that text.
     */
    public static SupportedTransferControl fromValue(String v) {
        for (SupportedTransferControl c : SupportedTransferControl.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
