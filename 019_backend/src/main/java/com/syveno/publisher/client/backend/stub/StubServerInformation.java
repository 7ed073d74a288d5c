/*
 * Fixed server information for the simulated server: host "localhost", version "1.0", and a
 * printer id that stays empty unless the constructor is told the printer is a PLC printer.
 */
package com.syveno.publisher.client.backend.stub;

import com.syveno.publisher.client.data.server.ServerInformation;

public class StubServerInformation implements ServerInformation {
    private String printerId = "";

    public StubServerInformation(boolean isPLCPrinter) {
        if (isPLCPrinter) {
            printerId = "PlcPrinterId";
        }
    }

    @Override
    public String getServerHostName() {
        return "localhost";
    }

    public String getServerVersion() {
        return "1.0";
    }

    public String getPrinterId() {
        return printerId;
    }
}
