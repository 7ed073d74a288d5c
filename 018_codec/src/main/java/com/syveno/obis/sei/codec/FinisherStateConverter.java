/*
 * Maps finisher states between CommonFinisherState and SupportedFinisherState in both directions.
 * Unlike the string-keyed converters beside it, both maps here are keyed by enum. The string side
 * is handled inside convert: an incoming string is first parsed with
 * SupportedFinisherState.fromValue, and an outgoing state is rendered with value(). The static
 * block fills both maps from the constants once, at enum initialisation.
 */
package com.syveno.obis.sei.codec;

import com.syveno.common.api.status.CommonFinisherState;
import com.syveno.obis.sei.api.data.statuses.SupportedFinisherState;

import java.util.EnumMap;
import java.util.Map;

/**
 * The {@link CommonFinisherState} to/from {@link SupportedFinisherState} converter.
 *
 */
public enum FinisherStateConverter {
    Idle(CommonFinisherState.Idle, SupportedFinisherState.IDLE),
    Busy(CommonFinisherState.Busy, SupportedFinisherState.BUSY),
    Stopped(CommonFinisherState.Stopped, SupportedFinisherState.STOPPED);

    private final CommonFinisherState obisFinisherState;

    private final SupportedFinisherState webFinisherState;

    private static final Map<CommonFinisherState, SupportedFinisherState> obis2Web;

    private static final Map<SupportedFinisherState, CommonFinisherState> web2Obis;

    /**
     * Parsing happens before the lookup, so how an unknown string fails depends on
     * SupportedFinisherState.fromValue. If fromValue returns null, EnumMap.get(null) yields null
     * and the exception below is thrown. A parsed state with no pairing here hits the same
     * exception.
     */
    public static final CommonFinisherState convert(String webFinisherState)
            throws IllegalArgumentException {
        SupportedFinisherState supportedFinisherState = SupportedFinisherState.fromValue(webFinisherState);
        CommonFinisherState obisFinisherState = web2Obis.get(supportedFinisherState);
        if (obisFinisherState == null) {
            String msg = "Unsupported finisher state - " + webFinisherState;
            throw new IllegalArgumentException(msg);
        }
        return obisFinisherState;
    }

    /**
     * Returns the value() string of the paired state. For example, CommonFinisherState.Busy gives
     * SupportedFinisherState.BUSY.value(), while a null or unpaired state throws.
     */
    public static final String convert(CommonFinisherState obisFinisherState)
            throws IllegalArgumentException {
        SupportedFinisherState supportedFinisherState = obis2Web.get(obisFinisherState);
        if (supportedFinisherState == null) {
            String msg = "Unsupported finisher state - " + obisFinisherState;
            throw new IllegalArgumentException(msg);
        }
        return supportedFinisherState.value();
    }

    FinisherStateConverter(CommonFinisherState obisFinisherState,
                           SupportedFinisherState webFinisherState) {
        this.obisFinisherState = obisFinisherState;
        this.webFinisherState = webFinisherState;
    }

    static {
        obis2Web = new EnumMap<>(CommonFinisherState.class);
        web2Obis = new EnumMap<>(SupportedFinisherState.class);
        for (FinisherStateConverter converter : FinisherStateConverter.values()) {
            CommonFinisherState obisValue = converter.obisFinisherState;
            SupportedFinisherState webValue = converter.webFinisherState;
            obis2Web.put(obisValue, webValue);
            web2Obis.put(webValue, obisValue);
        }
    }
}
