/*
 * Translates printer states between CommonPrinterState and the value() strings of
 * SupportedPrinterState in both directions. Each constant pairs one common state with one web
 * state. When the enum initialises, the static block copies these pairs into obis2web and
 * web2obis, and both convert methods only read those maps. Unpaired input, null included, throws
 * IllegalArgumentException.
 */
package com.syveno.obis.sei.codec;

import com.syveno.common.api.status.CommonPrinterState;
import com.syveno.obis.sei.api.data.statuses.SupportedPrinterState;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The {@link CommonPrinterState} to/from {@link SupportedPrinterState} converter.
 *
 */
public enum PrinterStateConverter {

    Idle(CommonPrinterState.Idle, SupportedPrinterState.IDLE),
    /**
     * The constant is named Active but pairs CommonPrinterState.Busy with BUSY. Lookups go through
     * the paired values only, so the constant's own name never affects conversion.
     */
    Active(CommonPrinterState.Busy, SupportedPrinterState.BUSY),
    Stopped(CommonPrinterState.Stopped, SupportedPrinterState.STOPPED);

    private final CommonPrinterState obisPrinterState;

    private final SupportedPrinterState webPrinterState;

    private static final Map<CommonPrinterState, String> obis2web;

    /**
     * Keyed by the exact value() string; for example, the string of SupportedPrinterState.STOPPED
     * maps to CommonPrinterState.Stopped.
     */
    private static final Map<String, CommonPrinterState> web2obis;

    /**
     * Matches the raw string directly against the map keys, with no fromValue parse first.
     */
    public static final CommonPrinterState convert(String webPrinterState)
            throws IllegalArgumentException {
        CommonPrinterState obisPrinterState = web2obis.get(webPrinterState);
        if (obisPrinterState == null) {
            String msg = "Could not found a printer state for: " + webPrinterState;
            throw new IllegalArgumentException(msg);
        }
        return obisPrinterState;
    }

    public static final String convert(CommonPrinterState obisPrinterState)
            throws IllegalArgumentException {
        String webPrinterState = obis2web.get(obisPrinterState);
        if (webPrinterState == null) {
            String msg = "Could not found a printer state for: " + obisPrinterState;
            throw new IllegalArgumentException(msg);
        }
        return webPrinterState;
    }

    PrinterStateConverter(CommonPrinterState obisPrinterState,
                          SupportedPrinterState webPrinterState) {
        this.obisPrinterState = obisPrinterState;
        this.webPrinterState = webPrinterState;
    }

    static {
        obis2web = new EnumMap<>(CommonPrinterState.class);
        web2obis = new HashMap<>();
        PrinterStateConverter[] converters = PrinterStateConverter.values();
        for (PrinterStateConverter converter : converters) {
            CommonPrinterState obisPrinterState = converter.obisPrinterState;
            String webPrinterState = converter.webPrinterState.value();
            obis2web.put(obisPrinterState, webPrinterState);
            web2obis.put(webPrinterState, obisPrinterState);
        }
    }
}
