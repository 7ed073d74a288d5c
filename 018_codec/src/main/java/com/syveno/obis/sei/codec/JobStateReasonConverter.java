/*
 * Converts job state reasons between CommonJobStateReason and the string values of
 * SupportedJobStateReason. Fourteen constants pair the reasons one to one. When the enum
 * initialises, the static block loads them into a forward EnumMap and a reverse HashMap. Each
 * convert reads only its own map and throws IllegalArgumentException for an unpaired or null
 * input.
 */
package com.syveno.obis.sei.codec;

import com.syveno.common.api.CommonJobStateReason;
import com.syveno.obis.sei.api.data.tracking.SupportedJobStateReason;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public enum JobStateReasonConverter {
    Receiving(CommonJobStateReason.Receiving, SupportedJobStateReason.RECEIVING),
    Processing(CommonJobStateReason.Processing, SupportedJobStateReason.PROCESSING),
    Transferring(CommonJobStateReason.Transferring, SupportedJobStateReason.TRANSFERRING),
    Printing(CommonJobStateReason.Printing, SupportedJobStateReason.PRINTING),
    Canceling(CommonJobStateReason.Canceling, SupportedJobStateReason.CANCELING),
    Queued(CommonJobStateReason.Queued, SupportedJobStateReason.QUEUED),
    OnHoldUponUserRequest(CommonJobStateReason.OnHoldUponUserRequest,
            SupportedJobStateReason.ON_HOLD_UPON_USER_REQUEST),
    OnHoldUponDeviceRequest(CommonJobStateReason.OnHoldUponDeviceRequest,
            SupportedJobStateReason.ON_HOLD_UPON_DEVICE_REQUEST),
    OnHoldUponQueueRequest(CommonJobStateReason.OnHoldUponQueueRequest,
            SupportedJobStateReason.ON_HOLD_UPON_QUEUE_REQUEST),
    Printed(CommonJobStateReason.Printed, SupportedJobStateReason.PRINTED),
    Stored(CommonJobStateReason.Stored, SupportedJobStateReason.STORED),
    Transferred(CommonJobStateReason.Transferred, SupportedJobStateReason.TRANSFERRED),
    Canceled(CommonJobStateReason.Canceled, SupportedJobStateReason.CANCELED),
    Aborted(CommonJobStateReason.Aborted, SupportedJobStateReason.ABORTED);

    private final CommonJobStateReason obisJobStateReason;

    private final SupportedJobStateReason jobStateReason;

    /**
     * Forward map from each reason to its value() string. EnumMap returns null for get(null), and
     * convert turns that null into the exception.
     */
    private static final Map<CommonJobStateReason, String> api2bean;

    /**
     * Reverse map whose keys must match value() exactly, including case.
     */
    private static final Map<String, CommonJobStateReason> bean2api;

    /**
     * Unlike the sibling converters, these two methods declare no throws clause;
     * IllegalArgumentException is unchecked, so callers see the same behaviour either way.
     */
    public static final String convert(CommonJobStateReason obisJobState) {
        String jobStateReason = api2bean.get(obisJobState);
        if (jobStateReason == null) {
            String errMsg = "Failed to convert the job state reason: " + obisJobState;
            throw new IllegalArgumentException(errMsg);
        }
        return jobStateReason;
    }

    /**
     * For example, the value() string of ON_HOLD_UPON_QUEUE_REQUEST returns
     * OnHoldUponQueueRequest, and any other string throws.
     */
    public static final CommonJobStateReason convert(String jobStateReason) {
        CommonJobStateReason obisJobStateReason = bean2api.get(jobStateReason);
        if (obisJobStateReason == null) {
            String errMsg = "Failed to convert the job state reason: " + jobStateReason;
            throw new IllegalArgumentException(errMsg);
        }
        return obisJobStateReason;
    }

    JobStateReasonConverter(CommonJobStateReason obisJobStateReason,
                            SupportedJobStateReason jobStateReason) {
        this.obisJobStateReason = obisJobStateReason;
        this.jobStateReason = jobStateReason;
    }

    static {
        api2bean = new EnumMap<>(CommonJobStateReason.class);
        bean2api = new HashMap<>();
        // Each pass adds one entry per map, so both end with fourteen entries unless two constants
        // share a key.
        for (JobStateReasonConverter converter : JobStateReasonConverter.values()) {
            CommonJobStateReason obisJobStateReason = converter.obisJobStateReason;
            String jobStateReason = converter.jobStateReason.value();
            api2bean.put(obisJobStateReason, jobStateReason);
            bean2api.put(jobStateReason, obisJobStateReason);
        }
    }
}
