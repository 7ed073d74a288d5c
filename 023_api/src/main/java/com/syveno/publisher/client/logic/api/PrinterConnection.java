package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.LoginSession;
import com.syveno.publisher.client.logic.api.login.LoginListener;

import java.net.InetAddress;

/**
 * The {@code PrinterConnection} interface represents a connection to a Publisher server and
 * reports its state and the events related to the connection attempt.
 */
public interface PrinterConnection {

    /**
     * Returns the connection status.<br>
     *
     * @return true if a connection has been opened successfully, else false.
     */
    boolean isConnected();

    /**
     * This method disconnects from the publisher server.
     */
    void disconnect();

    /**
     * Returns the driver name of the Publisher server we are connected to.
     *
     * @return the driver name of the Publisher server we are connected to.
     */
    String getDriverName();

    /**
     * Returns the printer name of the Publisher server we are connected to.
     *
     * @return the printer name of the Publisher server we are connected to.
     */
    String getPrinterName();

    /**
     * Returns the printer model of the Publisher server we are connected to.
     *
     * @return the printer model of the Publisher server we are connected to.
     */
    String getPrinterModel();

    /**
     * Host name of the connected Publisher server, reported beside driver name, printer name and
     * model; getAddress returns the InetAddress of the same connection as a separate call.
     */
    String getHostName();

    /**
     * Cancel the current connection.
     */
    void cancel();

    /**
     * Returns if the current connection has been cancelled while in progress.
     *
     * @return true if the current connection has been cancelled while in progress, else false.
     */
    boolean isCancelled();

    /**
     * Method to detect if the connection has been lost to the server after a successful connection
     * attempt.
     *
     * @return true if connection to the server has been lost, false otherwise
     */
    boolean isOffline();

    /**
     * Returns the {@link LoginFailedReason} instance of the connection attempt.
     *
     * @return the enum instance.
     */
    LoginFailedReason getLoginFailedReason();

    /**
     * Removes a {@code LoginListener} so that it is no longer notified of events related to the
     * connection.
     *
     * @param listener the listener to remove.
     */
    void removeLoginListener(LoginListener listener);

    /**
     * Returns the login listener registered to be notified of connection events.
     *
     * @return the login listener registered to listen for connection events, null if no listener
     * has been registered.
     */
    LoginListener getLoginListener();

    /**
     * Returns the login session established with the Publisher server. If no connection is
     * established, the returned session is null.
     *
     * @return the login session established with the Publisher server. If no connection is
     * established, the returned session is null.
     */
    LoginSession getSession();

    /**
     * Returns the InetAddress associated with this PrinterConnection
     *
     * @return the inet address.
     */
    InetAddress getAddress();

    /**
     * Returns true if this printer connection is connected to a secure server via https.
     *
     * @return true if this printer connection is connected to a secure server via https.
     */
    boolean isConnectedThroughHttps();

}
