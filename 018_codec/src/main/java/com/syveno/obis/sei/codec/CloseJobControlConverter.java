/*
 * Translates close actions between CommonJobSubmissionApi.CloseAction and the string form of
 * SupportedCloseJobControl, in both directions. Each constant pairs one action with one control.
 * The static block runs once, when the enum is initialised and after every constant exists, and
 * folds those pairs into the two lookup maps that both convert methods read. Any value without a
 * pair, null included, makes convert throw IllegalArgumentException instead of returning null.
 */
package com.syveno.obis.sei.codec;

import com.syveno.common.api.CommonJobSubmissionApi;
import com.syveno.obis.sei.api.service.submission.SupportedCloseJobControl;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The {@link CommonJobSubmissionApi.CloseAction} to/from {@link SupportedCloseJobControl} converter.
 *
 */
public enum CloseJobControlConverter {
    Cancel(CommonJobSubmissionApi.CloseAction.Cancel, SupportedCloseJobControl.CANCEL_JOB),
    Commit(CommonJobSubmissionApi.CloseAction.Commit, SupportedCloseJobControl.COMMIT_JOB);

    private final CommonJobSubmissionApi.CloseAction obisCloseAction;

    private final SupportedCloseJobControl closeJobControl;

    /**
     * Keyed by the action, with values taken from SupportedCloseJobControl.value(), so the web
     * side is always held as that exact string.
     */
    private static final Map<CommonJobSubmissionApi.CloseAction, String> api2bean;

    /**
     * Reverse of api2bean, matched by exact string. An input that differs from value() in any way,
     * such as case or surrounding spaces, finds no entry and fails.
     */
    private static final Map<String, CommonJobSubmissionApi.CloseAction> bean2api;

    public static final String convert(CommonJobSubmissionApi.CloseAction obisCloseAction)
            throws IllegalArgumentException {
        String closeJobControl = api2bean.get(obisCloseAction);
        if (closeJobControl == null) {
            String errMsg = "Failed to convert the close job action: " + obisCloseAction;
            throw new IllegalArgumentException(errMsg);
        }
        return closeJobControl;
    }

    public static final CommonJobSubmissionApi.CloseAction convert(String closeJobControl)
            throws IllegalArgumentException {
        CommonJobSubmissionApi.CloseAction obisCloseAction = bean2api.get(closeJobControl);
        if (obisCloseAction == null) {
            String errMsg = "Failed to convert the close job control: " + closeJobControl;
            throw new IllegalArgumentException(errMsg);
        }
        return obisCloseAction;
    }

    CloseJobControlConverter(CommonJobSubmissionApi.CloseAction obisCloseAction,
                             SupportedCloseJobControl closeJobAction) {
        this.obisCloseAction = obisCloseAction;
        this.closeJobControl = closeJobAction;
    }

    static {
        api2bean = new EnumMap<>(CommonJobSubmissionApi.CloseAction.class);
        bean2api = new HashMap<>();
        // Each pass adds one entry to each map. If two constants shared a control string, the
        // later put would overwrite the earlier entry in bean2api.
        for (CloseJobControlConverter converter : CloseJobControlConverter.values()) {
            CommonJobSubmissionApi.CloseAction obisJobState = converter.obisCloseAction;
            String jobState = converter.closeJobControl.value();
            api2bean.put(obisJobState, jobState);
            bean2api.put(jobState, obisJobState);
        }
    }
}
