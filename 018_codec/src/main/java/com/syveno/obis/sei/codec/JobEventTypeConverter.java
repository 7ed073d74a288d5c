/*
 * Converts queued-job event types between CommonQueuedJobEvent.Type and the string values of
 * SupportedQueuedJobEventType. Six constants each pair one event type with one web type. When the
 * enum is initialised, the static block copies those pairs into api2bean and bean2api, and both
 * convert methods only read those maps. A type or string with no pair, null included, leads to
 * IllegalArgumentException, so callers never receive null.
 */
package com.syveno.obis.sei.codec;

import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.obis.sei.api.data.tracking.SupportedQueuedJobEventType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public enum JobEventTypeConverter {
    JobInserted(CommonQueuedJobEvent.Type.JobInserted, SupportedQueuedJobEventType.JOB_INSERTED),
    JobRemoved(CommonQueuedJobEvent.Type.JobRemoved, SupportedQueuedJobEventType.JOB_REMOVED),
    JobMoved(CommonQueuedJobEvent.Type.JobMoved, SupportedQueuedJobEventType.JOB_MOVED),
    JobUpdated(CommonQueuedJobEvent.Type.JobUpdated, SupportedQueuedJobEventType.JOB_UPDATED),
    JobsCleared(CommonQueuedJobEvent.Type.JobsCleared, SupportedQueuedJobEventType.JOBS_CLEARED),
    JobsEnumerated(CommonQueuedJobEvent.Type.JobsEnumerated, SupportedQueuedJobEventType.JOBS_ENUMERATED);

    private final CommonQueuedJobEvent.Type obisEventType;

    private final SupportedQueuedJobEventType eventType;

    /**
     * EnumMap keyed by event type, with the paired value() string as each value.
     */
    private static final Map<CommonQueuedJobEvent.Type, String> api2bean;

    /**
     * HashMap keyed by the exact value() string; for example, the string of JOB_MOVED maps back to
     * JobMoved, and any other spelling misses.
     */
    private static final Map<String, CommonQueuedJobEvent.Type> bean2api;

    public static final String convert(CommonQueuedJobEvent.Type obisEventType)
            throws IllegalArgumentException {
        String eventType = api2bean.get(obisEventType);
        if (eventType == null) {
            String errMsg = "Failed to convert the job event type: " + obisEventType;
            throw new IllegalArgumentException(errMsg);
        }
        return eventType;
    }

    /**
     * The lookup is exact, so a string with different case or extra whitespace makes this call
     * throw.
     */
    public static final CommonQueuedJobEvent.Type convert(String eventType)
            throws IllegalArgumentException {
        CommonQueuedJobEvent.Type obisEventType = bean2api.get(eventType);
        if (obisEventType == null) {
            String errMsg = "Failed to convert the job event type: " + eventType;
            throw new IllegalArgumentException(errMsg);
        }
        return obisEventType;
    }

    JobEventTypeConverter(CommonQueuedJobEvent.Type obisEventType,
                          SupportedQueuedJobEventType eventType) {
        this.obisEventType = obisEventType;
        this.eventType = eventType;
    }

    static {
        api2bean = new EnumMap<>(CommonQueuedJobEvent.Type.class);
        bean2api = new HashMap<>();
        // The maps do not depend on the order values() returns, as long as each pairing is unique
        // on both sides.
        for (JobEventTypeConverter converter : JobEventTypeConverter.values()) {
            CommonQueuedJobEvent.Type obisEventType = converter.obisEventType;
            String eventType = converter.eventType.value();
            api2bean.put(obisEventType, eventType);
            bean2api.put(eventType, obisEventType);
        }
    }
}
