package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.logic.api.login.LoginListener;

import java.net.UnknownHostException;
import java.util.List;

/**
 * Connections are looked up by printer id. disconnect accepts either the id or the
 * PrinterConnection.
 */
public interface ConnectionManager {
    /**
     * Sets connection cancelled.
     *
     * @param printerId the printer id
     */
    void cancelConnect(String printerId);

    /**
     * Creates a new connection instance and initiates the settings check.
     *
     * @param listener
     * @param printerId
     * @param driverName
     * @param isDemo
     * @throws UnknownHostException if the printer {@code printerId} cannot be found
     */
    void connect(LoginListener listener, String printerId, String driverName, boolean isDemo) throws UnknownHostException;

    /**
     * Disconnects from the printer, without releasing the printer manager.
     *
     * @param printerId the printer id
     */
    void disconnect(String printerId);

    /**
     * Gets the PrinterConnection for a given printer ID.
     *
     * @param printerId the printer id
     * @return the connection
     */
    PrinterConnection getConnection(String printerId);

    /**
     * Disconnect.
     *
     * @param printerConnection the connection
     */
    void disconnect(PrinterConnection printerConnection);

    /**
     * Set the printer list when the server config is present
     *
     * @param printerIds the printer ids
     */
    void updateConnectedPrinters(List<String> printerIds);

    /**
     * Login manager for one printer id, the same kind of id that is passed to connect.
     */
    LoginManager getLoginManager(String printerId);

    /**
     * Printer ids held by this manager. updateConnectedPrinters replaces them when a server
     * configuration is present.
     */
    List<String> getPrinterList();
}
