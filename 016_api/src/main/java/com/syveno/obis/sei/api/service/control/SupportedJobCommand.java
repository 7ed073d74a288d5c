/*
 * Lists four job commands as a JAXB enum whose constants each carry their exact XML token.
 */
package com.syveno.obis.sei.api.service.control;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedJobCommand")
@XmlEnum
public enum SupportedJobCommand {

    @XmlEnumValue("CancelQueuedJob")
    CANCEL_QUEUED_JOB("CancelQueuedJob"),
    @XmlEnumValue("PromoteQueuedJob")
    PROMOTE_QUEUED_JOB("PromoteQueuedJob"),
    @XmlEnumValue("SuspendQueuedJob")
    SUSPEND_QUEUED_JOB("SuspendQueuedJob"),
    @XmlEnumValue("ResumeQueuedJob")
    RESUME_QUEUED_JOB("ResumeQueuedJob");
    private final String value;

    SupportedJobCommand(String v) {
        value = v;
    }

    /**
     * Returns the XML token, not name(); for example, CANCEL_QUEUED_JOB gives "CancelQueuedJob".
     */
    public String value() {
        return value;
    }

    /**
     * Scans for an exact, case-sensitive match. "ResumeQueuedJob" gives RESUME_QUEUED_JOB, while
     * "resumeQueuedJob" or null throws IllegalArgumentException.
     */
    public static SupportedJobCommand fromValue(String v) {
        for (SupportedJobCommand c: SupportedJobCommand.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
