/*
 * Converts job states between CommonJobState and the string values of SupportedJobState, both
 * ways. The three constants each pair a common state with a web state. When the enum initialises,
 * the static block turns these pairs into one map per direction, and the two convert methods only
 * look values up there. Unpaired input, null included, raises IllegalArgumentException.
 */
package com.syveno.obis.sei.codec;

import com.syveno.common.api.CommonJobState;
import com.syveno.obis.sei.api.data.tracking.SupportedJobState;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public enum JobStateConverter {
    Active(CommonJobState.Active, SupportedJobState.ACTIVE),
    Pending(CommonJobState.Pending, SupportedJobState.PENDING),
    Concluded(CommonJobState.Concluded, SupportedJobState.CONCLUDED);

    private final CommonJobState obisJobState;

    private final SupportedJobState jobState;

    private static final Map<CommonJobState, String> api2bean;

    private static final Map<String, CommonJobState> bean2api;

    /**
     * For example, CommonJobState.Pending yields SupportedJobState.PENDING.value(); any
     * CommonJobState constant not listed above finds no entry and throws.
     */
    public static final String convert(CommonJobState obisJobState)
            throws IllegalArgumentException {
        String jobState = api2bean.get(obisJobState);
        if (jobState == null) {
            String errMsg = "Failed to convert the job state: " + obisJobState;
            throw new IllegalArgumentException(errMsg);
        }
        return jobState;
    }

    public static final CommonJobState convert(String jobState)
            throws IllegalArgumentException {
        CommonJobState obisJobState = bean2api.get(jobState);
        if (obisJobState == null) {
            String errMsg = "Failed to convert the job state: " + jobState;
            throw new IllegalArgumentException(errMsg);
        }
        return obisJobState;
    }

    JobStateConverter(CommonJobState obisJobState,
                      SupportedJobState jobState) {
        this.obisJobState = obisJobState;
        this.jobState = jobState;
    }

    static {
        // The maps are filled here, not at declaration, because they need every constant. Enum
        // constants are initialised before this block runs, so values() already holds all three.
        api2bean = new EnumMap<>(CommonJobState.class);
        bean2api = new HashMap<>();
        for (JobStateConverter converter : JobStateConverter.values()) {
            CommonJobState obisJobState = converter.obisJobState;
            String jobState = converter.jobState.value();
            api2bean.put(obisJobState, jobState);
            bean2api.put(jobState, obisJobState);
        }
    }
}
