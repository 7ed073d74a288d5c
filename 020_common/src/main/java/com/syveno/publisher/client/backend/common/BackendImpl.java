/*
 * Keeps at most one ServerImpl per device address. Connecting builds the server proxies, then an
 * accounting reader fed from the proxies' accounting configuration URL, then the server itself,
 * and records the result. Disconnecting drops the record and removes the printer from
 * PrinterModel, which lets the same address connect again. Only the driver-id connect overload is
 * implemented; the other two throw UnsupportedOperationException.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.publisher.client.backend.api.BackendException;
import com.syveno.publisher.client.backend.api.BackendInterface;
import com.syveno.publisher.client.backend.api.LinkDroppedListener;
import com.syveno.publisher.client.backend.api.PersistenceInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.backend.common.accounting.AccountingReader;
import com.syveno.publisher.client.backend.common.accounting.RemoteAccountingReader;
import com.syveno.publisher.client.logic.util.HostNameResolveUtilities;

import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BackendImpl implements BackendInterface {

    private Logger logger = LogManager.getLogger(BackendImpl.class.getName());

    /**
     * Keyed by InetAddress, so a second connect for an address already present is refused until
     * disconnectFromServer removes it.
     */
    private final Map<InetAddress, ServerImpl> serverTable;

    private PersistenceInterface localPersistence;

    private static final String FAILED_TO_CONNECT = "Failed to connect to the backend client - ";

    /**
     * Construct the backend.
     */
    public BackendImpl() {
        this.serverTable = new HashMap<>(1);
        // Created once here and returned unchanged by every getLocalPersistence call.
        localPersistence = new LocalPersistence();
    }

    @Override
    public ServerInterface connectToServer(final String printerName) {
        throw new UnsupportedOperationException("This is supported just for demo mode");
    }

    @Override
    public ServerInterface connectToServer(final InetAddress deviceAddress, final String driverId,
            final LinkDroppedListener linkDroppedListener)
            throws BackendException, UnsupportedOperationException {

        // A duplicate connect fails with BackendException before any proxies are created.
        ServerImpl server = serverTable.get(deviceAddress);
        if (server != null) {
            final String causingMsg = "already connected to this server.";
            final String errorMsg = FAILED_TO_CONNECT + causingMsg;
            throw new BackendException(errorMsg);
        }

        final ServerProxies proxies = ServerProxies.createProxies(deviceAddress, driverId);

        final URL accountingConfigurationUrl = proxies.getAccountingConfigurationUrl();
        final AccountingReader accountingReader = new RemoteAccountingReader(accountingConfigurationUrl);

        logger.info("Initiating connection to server");

        // If this call throws, the put below is skipped, so a failed connect leaves no entry and
        // the address can be tried again.
        server = ServerImpl.connectToServer(proxies, accountingReader, linkDroppedListener);

        serverTable.put(deviceAddress, server);
        return server;
    }

    @Override
    public ServerInterface connectToServer(final InetAddress deviceAddress, final String userName,
            final char[] userPassword, final LinkDroppedListener linkDroppedListener)
            throws BackendException, UnsupportedOperationException {
        throw new UnsupportedOperationException("Logging in with user credentials is not supported");
    }

    @Override
    public PersistenceInterface getLocalPersistence() {
        return localPersistence;
    }

    @Override
    public void disconnectFromServer(final InetAddress deviceAddress) {
        // Removing an address that was never connected leaves the map unchanged, but the printer
        // removal by displayed host name is still attempted.
        serverTable.remove(deviceAddress);
        PrinterModel.removePrinter(HostNameResolveUtilities.getDisplayedDeviceHostName(deviceAddress));
    }

    @Override
    public int getLoginPolicy() {
        return 1;
    }

}
