/*
 * Lists the reasons a reception can fail and maps each constant to the exact string used in the
 * XML. value() gives that string, and fromValue() turns the string back into a constant.
 */
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SupportedReceptionFailureReason")
@XmlEnum
public enum SupportedReceptionFailureReason {

    @XmlEnumValue("TransferFailed")
    TRANSFER_FAILED("TransferFailed"),
    @XmlEnumValue("JobCanceled")
    JOB_CANCELED("JobCanceled"),
    @XmlEnumValue("SpoolFull")
    SPOOL_FULL("SpoolFull");

    private final String value;

    SupportedReceptionFailureReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive linear scan: "SpoolFull" yields SPOOL_FULL, while "spoolfull" or null throws
     * IllegalArgumentException.
     */
    public static SupportedReceptionFailureReason fromValue(String v) {
        for (SupportedReceptionFailureReason c : SupportedReceptionFailureReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
