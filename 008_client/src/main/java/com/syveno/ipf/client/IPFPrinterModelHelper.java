/*
 * Classifies a printer by plain substring tests on its model name, which comes either from a
 * descriptor's driver instance or from a PrinterInfo, checking for "TX", "TZ" or any entry of
 * TX_MK_II.
 */
package com.syveno.ipf.client;

import com.syveno.ipf.client.data.printer_info.PrinterInfo;

import java.util.Arrays;
import java.util.List;

public class IPFPrinterModelHelper {
    private static final String CANON_TZ = "TZ";
    private static final String CANON_TX = "TX";

    private static final List<String> TX_MK_II = Arrays.asList(
        "TX-2100", "TX-3100", "TX-4100", "TX-2200", "TX-3200", "TX-4200",
        "TX-5210", "TX-5310", "TX-5410",
        "TX-5220", "TX-5320", "TX-5420"
    );

    /**
     * Delegates to the String overload, so a descriptor whose model name contains "TZ" also counts
     * as TX here.
     */
    public static boolean isIpfTx(IPFPrinterDescriptor printerDescriptor) {
        return isIpfTx(printerDescriptor.getDriverInstance().getModelName());
    }

    public static boolean isIpfTz(IPFPrinterDescriptor printerDescriptor) {
        return isIpfTz(printerDescriptor.getDriverInstance().getModelName());
    }

    public static boolean isIpfTx(PrinterInfo printerInfo) {
        return printerInfo.getModelName().contains(CANON_TX);
    }

    /**
     * A name containing either "TX" or "TZ" returns true, unlike the PrinterInfo overload, which
     * tests only for "TX".
     */
    public static boolean isIpfTx(String driverName) {
        return driverName.contains(CANON_TX) || driverName.contains(CANON_TZ);
    }

    public static boolean isIpfTz(String driverName) {
        return driverName.contains(CANON_TZ);
    }

    public static boolean isIpfTz(PrinterInfo printerInfo) {
        return printerInfo.getModelName().contains(CANON_TZ);
    }

    public static boolean isIPFTXMKII(PrinterInfo printerInfo) {
        String modelName = printerInfo.getModelName();
        // Any listed model found anywhere in the name is a match, so "TX-5210 MFP" returns true;
        // the loop returns at the first hit.
        for (String supportedModel : TX_MK_II) {
            if (modelName.contains(supportedModel)) {
                return true;
            }
        }
        return false;
    }
}
