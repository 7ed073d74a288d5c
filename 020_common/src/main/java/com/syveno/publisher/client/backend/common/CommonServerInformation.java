/*
 * Immutable snapshot of a server's host name, version and printer id, built by wrap from a
 * ServerCache.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.publisher.client.data.server.PrinterDescription;
import com.syveno.publisher.client.data.server.ServerInformation;

public class CommonServerInformation implements ServerInformation {

    private String serverHostName;
    private String serverVersion;;
    private String printerId;

    private CommonServerInformation(String serverHostName, String serverVersion, String printerId) {
        this.serverHostName = serverHostName;
        this.serverVersion = serverVersion;
        this.printerId = printerId;
    }

    @Override
    public String getServerHostName() {
        return serverHostName;
    }

    @Override
    public String getServerVersion() {
        return serverVersion;
    }

    @Override
    public String getPrinterId() {
        return printerId;
    }

    /**
     * Takes the first printer id in the cache and uses that printer's firmware string as the
     * server version. The cache must list at least one id, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final CommonServerInformation wrap(String serverHostName, ServerCache serverCache) {
        String printerIdList[] = serverCache.getPrinterIdList();
        String printerId = printerIdList[0];
        // The description is looked up by that same id, so the version and the printer id always
        // describe one printer.
        PrinterDescription printerDescription = serverCache.getPrinterDescription(printerId);
        String serverVersion = printerDescription.getFirmware();
        return new CommonServerInformation(serverHostName, serverVersion, printerId);
    }
}
