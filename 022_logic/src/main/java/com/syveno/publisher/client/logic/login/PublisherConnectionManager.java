package com.syveno.publisher.client.logic.login;

import com.syveno.publisher.client.backend.api.BackendFactory;
import com.syveno.publisher.client.backend.api.BackendInterface;
import com.syveno.publisher.client.logic.api.ConnectionManager;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.PrinterConnection;
import com.syveno.publisher.client.logic.api.login.LoginListener;
import com.syveno.publisher.client.logic.backend.BackendManager;
import com.syveno.publisher.client.logic.backend.BackendManagerFactory;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Handles connections between the client and a particular printer . It will act
 * differently according to if the logged in session is demo mode or not.
 * 
 */
public class PublisherConnectionManager implements ConnectionManager
    {
    /**
     * Backends are created per connection, so each printer gets its own backend manager.
     */
    private BackendManagerFactory backendManagerFactory;

    /**
     * Lookups return the first connection whose name matches. Connecting the same printer twice
     * adds a second entry that lookups never reach.
     */
    private List<PublisherPrinterConnection> printerConnections;

    private List<String> sortedPrinterList;

    /**
     * Creates a new <code>PublisherConnectionManager</code>.
     */
    public PublisherConnectionManager()
        {
        backendManagerFactory = new BackendManagerFactory();
        printerConnections = new LinkedList<PublisherPrinterConnection>();
        sortedPrinterList = new ArrayList<String>();
        }

    /**
     * Creates a connection to the given printer on a new backend, a demo
     * connection when <code>isDemo</code> is set, and adds it to the
     * connection and printer lists.
     * 
     * @throws UnknownHostException
     *             when the printer name is unknown
     */
    public void connect(LoginListener loginListener,
                        String jobManagerCatPrinterName,
                        String driverFileName,
                        boolean isDemo) throws UnknownHostException
        {
        // Creating the backend and adding to both lists happen under one lock, so the two lists
        // gain entries together.
        synchronized( this )
            {
            BackendFactory backendFactory = BackendFactory.getInstance();
            BackendInterface backendInterface = backendFactory.createBackend();
            BackendManager backendManager = backendManagerFactory.create(backendInterface);
            PublisherPrinterConnection connection;
            if (isDemo)
                {
                connection = new DemoPrinterConnection(backendManager, loginListener, jobManagerCatPrinterName, driverFileName);
                }
            else
                {
                connection = new PublisherPrinterConnection(backendManager, loginListener, jobManagerCatPrinterName, driverFileName);
                }
            printerConnections.add(connection);
            // Uses the connection's own printerName, which may differ from the name that was
            // passed in.
            sortedPrinterList.add(connection.printerName);
            }
        }

    /**
     * Cancels the connection of the given printer that was previously created
     * by {@link #connect connect}. Does nothing if there is no connection for
     * this printer.
     * 
     * @param jobManagerCatPrinterName
     *            the printer name of the PrinterConnection for which to cancel
     *            the connect attempt
     * 
     * @see #connect connect
     * 
     * @see #getConnection getConnection
     * 
     */
    public void cancelConnect(String jobManagerCatPrinterName)
        {
        // Cancelling only takes the connection out of the connection list.
        PrinterConnection connection = getConnection(jobManagerCatPrinterName);
        if (connection != null)
            {
            connection.cancel();
            synchronized( this )
                {
                printerConnections.remove(connection);
                }
            }
        }

    public PrinterConnection getConnection(String jobManagerCatPrinterName)
        {
        return getPrinterConnection(jobManagerCatPrinterName);
        }

    public void disconnect(String printerName)
        {
        PrinterConnection printerConnection = getConnection(printerName);
        if (printerConnection != null)
            {
            // Disconnects before removing, so the connection is gone from the lists only after
            // disconnect returns.
            printerConnection.disconnect();
            removePrinterFromLists(printerConnection, printerName);
            }
        }

    @Override
    public void disconnect(PrinterConnection printerConnection)
        {
        if (printerConnection != null)
            {
            printerConnection.disconnect();
            String printerName = printerConnection.getPrinterName();
            removePrinterFromLists(printerConnection, printerName);
            }
        }

    /**
     * List.remove drops only the first equal entry, so a duplicated printer name stays once.
     */
    private synchronized void removePrinterFromLists(PrinterConnection printerConnection,
                                        String printerName)
        {
        printerConnections.remove(printerConnection);
        sortedPrinterList.remove(printerName);
        }

    /**
     * Replaces the printer list completely with the given names, keeping their given order.
     * Connections are not touched.
     */
    public synchronized void updateConnectedPrinters(List<String> connectedPrinters)
        {
        sortedPrinterList.clear();
        sortedPrinterList.addAll(connectedPrinters);
        }

    /**
     * A printer connection serves as the login manager for its printer. Returns null for an
     * unknown id.
     */
    public LoginManager getLoginManager(String printerId)
        {
        return getPrinterConnection(printerId);
        }

    @Override
    public List<String> getPrinterList()
        {
        // Returns the live list, so later connects, disconnects and updates show through to the
        // caller.
        return sortedPrinterList;
        }

    private synchronized PublisherPrinterConnection getPrinterConnection(String jobManagerCatPrinterName)
        {
        for (PublisherPrinterConnection pc : printerConnections)
            {
            // The search name is passed to equals, so a null search name matches nothing and
            // returns null.
            if (pc.getPrinterName().equals(jobManagerCatPrinterName))
                    return pc;
            }
        return null;
        }
    }
