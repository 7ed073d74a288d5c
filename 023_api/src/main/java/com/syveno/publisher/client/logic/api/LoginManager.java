package com.syveno.publisher.client.logic.api;

import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.data.login.LoginSession;
import com.syveno.publisher.client.logic.api.login.LoginException;
import com.syveno.publisher.client.logic.api.login.LoginListener;

import java.net.InetAddress;

/**
 * Login module interface Authenticate against local computer or network to
 * obtain permissions for the current user, to be passed around with each server
 * operation Initialise base information about a user like username and user
 * home directory Determine a number of valid user emulation rights to pass to
 * the printer for e.g. auto burst to ccid and personal queues.
 */
public interface LoginManager {

    /**
     * Log into the connected printer server.
     *
     * @return the login session
     *
     * @throws LoginException        when the automatically determined account data doesn't work.
     * @throws IllegalStateException when a printer or queue that needs login is not loaded correctly.
     */
    LoginSession login() throws LoginException, IllegalStateException;

    /**
     * Log into the connected printer server.
     *
     * @param deviceAddress the device address on which the server is hosted
     * @param driverName    the driver name used to login to the printer system
     * @return null if authentication is not possible
     */
    LoginSession login(InetAddress deviceAddress, String driverName) throws LoginException, IllegalStateException;

    /**
     * Start demo mode with resources specified by the given printerName.
     *
     * @param printerName name of the demo printer; its printer model picks the resources.
     * @return the demo login session
     */
    LoginSession loginDemoMode(String printerName);

    /**
     * Logs out from the connected printer server
     *
     * @throws IllegalStateException when a printer or queue that needs login is not loaded correctly.
     */
    void logout() throws IllegalStateException;

    /**
     * login(InetAddress, String) may return null instead of throwing, and getUser is null when not
     * logged in, so check this or the returned session.
     */
    boolean isLoggedIn();

    /**
     * The login session retrieved from the last login or null, if there is a network or protocol error
     */
    LoginSession getLoginSession();

    /**
     * The logged user, or null when not logged in.
     *
     * @throws IllegalStateException when a printer or queue that needs login is not loaded correctly.
     */
    User getUser() throws IllegalStateException;

    /**
     * The device address to which the login session was created.
     *
     * @throws IllegalStateException when a printer or queue that needs login is not loaded correctly.
     */
    InetAddress getDeviceAddress() throws IllegalStateException;

    /**
     * Refreshes the login state that isLoggedIn and hasLinkDropped report.
     */
    void refreshLoginStatus();

    /**
     * Separate from isLoggedIn, so a dropped link is reported on its own.
     */
    boolean hasLinkDropped();

    /**
     * add a LoginListener
     *
     * @param listener
     */
    void addLoginListener(LoginListener listener);

    /**
     * remove a LoginListener
     *
     * @param listener
     */
    void removeLoginListener(LoginListener listener);

    String getDriverName();
}
