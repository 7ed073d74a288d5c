/*
 * Holds the one reason code QUEUE_NOT_FOUND, whose XML text is QueueNotFound. value() and
 * fromValue convert between the constant and that text.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedNoSuchQueueReason")
@XmlEnum
public enum SupportedNoSuchQueueReason {

    @XmlEnumValue("QueueNotFound")
    QUEUE_NOT_FOUND("QueueNotFound");
    private final String value;

    SupportedNoSuchQueueReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns QUEUE_NOT_FOUND only for exactly QueueNotFound. Other input, null included, throws
     * IllegalArgumentException whose message is v.
     */
    public static SupportedNoSuchQueueReason fromValue(String v) {
        for (SupportedNoSuchQueueReason c: SupportedNoSuchQueueReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
