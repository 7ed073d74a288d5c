/*
 * Lists the fourteen job state reason strings as constants, each keeping its exact XML text in
 * value, which value() returns. The XmlEnumValue annotation and the stored string must stay
 * identical for every constant. JAXB uses the annotation while fromValue compares against the
 * field, so a mismatch would make the two disagree on the same text.
 */
package com.syveno.obis.sei.api.data.tracking;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedJobStateReason")
@XmlEnum
public enum SupportedJobStateReason {

    @XmlEnumValue("Receiving")
    RECEIVING("Receiving"),
    @XmlEnumValue("Processing")
    PROCESSING("Processing"),
    @XmlEnumValue("Transferring")
    TRANSFERRING("Transferring"),
    @XmlEnumValue("Printing")
    PRINTING("Printing"),
    @XmlEnumValue("Canceling")
    CANCELING("Canceling"),
    @XmlEnumValue("Queued")
    QUEUED("Queued"),
    @XmlEnumValue("OnHoldUponUserRequest")
    ON_HOLD_UPON_USER_REQUEST("OnHoldUponUserRequest"),
    @XmlEnumValue("OnHoldUponQueueRequest")
    ON_HOLD_UPON_QUEUE_REQUEST("OnHoldUponQueueRequest"),
    @XmlEnumValue("OnHoldUponDeviceRequest")
    ON_HOLD_UPON_DEVICE_REQUEST("OnHoldUponDeviceRequest"),
    @XmlEnumValue("Printed")
    PRINTED("Printed"),
    @XmlEnumValue("Stored")
    STORED("Stored"),
    @XmlEnumValue("Transferred")
    TRANSFERRED("Transferred"),
    @XmlEnumValue("Canceled")
    CANCELED("Canceled"),
    @XmlEnumValue("Aborted")
    ABORTED("Aborted");
    private final String value;

    SupportedJobStateReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A linear scan over values() using case-sensitive equals. "OnHoldUponQueueRequest" returns
     * ON_HOLD_UPON_QUEUE_REQUEST. "Held", "printed" or null match nothing and throw
     * IllegalArgumentException carrying the input.
     */
    public static SupportedJobStateReason fromValue(String v) {
        for (SupportedJobStateReason c : SupportedJobStateReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
