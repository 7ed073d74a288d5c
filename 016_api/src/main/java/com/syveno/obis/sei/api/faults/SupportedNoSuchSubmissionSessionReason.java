/*
 * Defines the single reason code SUBMISSION_SESSION_NOT_FOUND with the XML text
 * SubmissionSessionNotFound, kept in both the annotation and value so the two stay aligned.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedNoSuchSubmissionSessionReason")
@XmlEnum
public enum SupportedNoSuchSubmissionSessionReason {

    @XmlEnumValue("SubmissionSessionNotFound")
    SUBMISSION_SESSION_NOT_FOUND("SubmissionSessionNotFound");
    private final String value;

    SupportedNoSuchSubmissionSessionReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares v with the one stored string using case-sensitive equals.
     * "SubmissionSessionNotFound" returns the constant, and anything else, null included, throws
     * IllegalArgumentException with v as message.
     */
    public static SupportedNoSuchSubmissionSessionReason fromValue(String v) {
        for (SupportedNoSuchSubmissionSessionReason c: SupportedNoSuchSubmissionSessionReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
