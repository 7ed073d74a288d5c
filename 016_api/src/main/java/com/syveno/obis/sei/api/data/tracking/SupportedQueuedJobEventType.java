/*
 * Maps the six queued job event type strings, from JobsEnumerated to JobsCleared, to constants.
 * value() gives the XML text back. fromValue walks values() comparing exactly, so "JobRemoved"
 * yields JOB_REMOVED, while an unknown or null string throws IllegalArgumentException instead of
 * returning null.
 */
package com.syveno.obis.sei.api.data.tracking;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedQueuedJobEventType")
@XmlEnum
public enum SupportedQueuedJobEventType {

    @XmlEnumValue("JobsEnumerated")
    JOBS_ENUMERATED("JobsEnumerated"),
    @XmlEnumValue("JobInserted")
    JOB_INSERTED("JobInserted"),
    @XmlEnumValue("JobUpdated")
    JOB_UPDATED("JobUpdated"),
    @XmlEnumValue("JobMoved")
    JOB_MOVED("JobMoved"),
    @XmlEnumValue("JobRemoved")
    JOB_REMOVED("JobRemoved"),
    @XmlEnumValue("JobsCleared")
    JOBS_CLEARED("JobsCleared");
    private final String value;

    SupportedQueuedJobEventType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SupportedQueuedJobEventType fromValue(String v) {
        for (SupportedQueuedJobEventType c : SupportedQueuedJobEventType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
