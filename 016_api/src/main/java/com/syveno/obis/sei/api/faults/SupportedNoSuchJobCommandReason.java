/*
 * Lists three reason codes for job commands on queued jobs: promote, suspend and resume. Each maps
 * to XML text of the same wording through @XmlEnumValue and value.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedNoSuchJobCommandReason")
@XmlEnum
public enum SupportedNoSuchJobCommandReason {

    @XmlEnumValue("PromoteQueuedJobNotSupported")
    PROMOTE_QUEUED_JOB_NOT_SUPPORTED("PromoteQueuedJobNotSupported"),
    @XmlEnumValue("SuspendQueuedJobNotSupported")
    SUSPEND_QUEUED_JOB_NOT_SUPPORTED("SuspendQueuedJobNotSupported"),
    @XmlEnumValue("ResumeQueuedJobNotSupported")
    RESUME_QUEUED_JOB_NOT_SUPPORTED("ResumeQueuedJobNotSupported");
    private final String value;

    SupportedNoSuchJobCommandReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the three constants in order and matches v with case-sensitive equals.
     * "SuspendQueuedJobNotSupported" returns SUSPEND_QUEUED_JOB_NOT_SUPPORTED on the second check,
     * and no match, null included, throws IllegalArgumentException with v as message.
     */
    public static SupportedNoSuchJobCommandReason fromValue(String v) {
        for (SupportedNoSuchJobCommandReason c: SupportedNoSuchJobCommandReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
