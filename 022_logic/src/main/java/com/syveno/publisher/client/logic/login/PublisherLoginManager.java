/*
 * Tracks whether the client is connected to a print server and drives connecting, disconnecting
 * and recovery through the backend manager. A three-state status (logged out, logged in, link
 * dropped), guarded by this object's monitor, decides which operations are allowed. The login
 * overloads and the demo login open the server connection and build a LoginSession, and logout
 * tears both down. When the backend reports a lost link, the inner handler moves the status to
 * link dropped and announces it, then either leaves recovery to an external listener or starts a
 * background task that retries every fifteen seconds. Events go out through LoginChangeSupport,
 * and lastReportedLoginStatus remembers what was last announced so a drop is announced only once.
 */
package com.syveno.publisher.client.logic.login;

import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.backend.api.BackendConnectionException;
import com.syveno.publisher.client.backend.api.BackendException;
import com.syveno.publisher.client.backend.api.BackendLoginException;
import com.syveno.publisher.client.backend.api.BackendVersionException;
import com.syveno.publisher.client.backend.api.LinkDroppedListener;
import com.syveno.publisher.client.backend.api.ReconnectInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.LoginSession;
import com.syveno.publisher.client.data.login.PublisherLoginErrorReason;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.login.LoginException;
import com.syveno.publisher.client.logic.api.login.LoginListener;
import com.syveno.publisher.client.logic.backend.BackendManager;
import com.syveno.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * The publisher login manager.
 *
 */

class PublisherLoginManager implements LoginManager {

    /**
     * The backend manager.
     */
    private final BackendManager backendManager;

    /**
     * The login change support.
     */
    private final LoginChangeSupport loginChangeSupport;

    /**
     * The reconnect task.
     */
    private final class ReconnectTask implements Runnable {

        /**
         * Executed on the single-thread executor created by onLinkDropped when no external
         * listener is set; the call blocks that thread until a reconnect succeeds.
         */
        @Override
        public void run() {
            onReconnect();
        }

    }

    /**
     * The link dropped handler, forwarding dropped links to this manager.
     */
    private final class LinkDroppedHandler implements LinkDroppedListener {

        /**
         * The link dropped listener.
         */
        private volatile LinkDroppedListener linkDroppedListener = null;

        LinkDroppedHandler() {
        }

        /**
         * Called with the handler passed to connectToServer by both login overloads; the device
         * address is not used here, and only the reconnect interface is passed on so the manager
         * can store it and drive recovery.
         */
        @Override
        public void onLinkDropped(
                final InetAddress deviceAddress,
                final ReconnectInterface reconnectInterface) {
            PublisherLoginManager.this.onLinkDropped(reconnectInterface);
        }

    }

    /**
     * The link dropped handler.
     */
    private final LinkDroppedHandler linkDroppedHandler;

    /**
     * The login status (i.e. is the application logged in ?).
     */
    private volatile Status loginStatus;

    /**
     * The login status announced to the listeners.
     */
    private volatile Status lastReportedLoginStatus;

    /**
     * The login session (valid only while the application is logged-in).
     */
    private volatile LoginSession loginSession;

    /**
     * The reconnect interface.
     */
    private volatile ReconnectInterface reconnectInterface;
    /**
     * The reconnect service.
     */
    private volatile ExecutorService reconnectService;

    /**
     * Connection state. LinkDropped counts like LoggedIn for login and logout, since the session
     * is kept and only the link is lost.
     */
    private enum Status {
        LoggedIn,
        LoggedOut,
        LinkDropped
    }

    /**
     * The logger.
     */
    private static final Logger logger = Log.Trace;

    /**
     * The publisher not logged in error.
     */
    private static final String ERROR_NOT_LOGGED_IN = "The publisher application is not logged in";

    /**
     * The publisher failed to reconnect error.
     */
    private static final String ERROR_FAILED_TO_RECONNECT =
            "Failed to reconnect to the remote print system - ";

    /**
     * The reconnect delay (ms).
     */
    private static final int RECONNECT_DELAY = 15000;

    /**
     * Constructor.
     *
     * @param backendManager The backend manager
     */
    PublisherLoginManager(final BackendManager backendManager) {

        this.backendManager = backendManager;
        loginChangeSupport = new LoginChangeSupport(this);
        // One handler instance serves every connection opened by the two login overloads, so drops
        // from any of them reach this manager.
        linkDroppedHandler = new LinkDroppedHandler();
        // Starts logged out with no session, reconnect interface or executor, and with both status
        // fields equal so nothing is pending announcement.
        loginStatus = Status.LoggedOut;
        lastReportedLoginStatus = Status.LoggedOut;
        loginSession = null;
        reconnectInterface = null;
        reconnectService = null;

    }

    /**
     * Login to the print server on the local host.
     *
     * @return The login session
     * @throws LoginException
     *             An error occurred whilst logging in
     * @throws IllegalStateException
     *             The operation is not allowed in the current state
     */
    public LoginSession login()
            throws LoginException, IllegalStateException {

        InetAddress localAddress;
        try {
            // Uses the local host's address and no specific driver, delegating to the two-argument
            // login. A local host that cannot be resolved becomes a LoginException with reason
            // UnknownHost before any state changes.
            localAddress = InetAddress.getLocalHost();
            return login(localAddress, null);
        }
        catch (UnknownHostException ex) {
            throw new LoginException(
                    LoginFailedReason.UnknownHost,
                    ex);
        }

    }

    /**
     * @param deviceAddress
     *            The address of the print server to connect to
     * @param driverName
     *            The name of the specific driver to use to connect to the
     *            print server (can be <code>null</code>).
     * @return The login session
     * @throws LoginException
     *             An error occurred whilst logging in
     * @throws IllegalStateException
     *             The operation is not allowed in the current state
     */
    public LoginSession login(final InetAddress deviceAddress, final String driverName) throws LoginException,
            IllegalStateException {

        // statusChanged lets the logged-in event be fired after the monitor is released, so
        // listeners of this path do not run while this object is locked.
        boolean statusChanged = false;
        synchronized (this) {
            // Only a logged-out manager can log in; a logged-in or link-dropped one throws
            // IllegalStateException.
            switch (loginStatus) {
            case LoggedOut:
                try {
                    Log.logPhase(this, "login", "Start connecting to " + deviceAddress);
                    // The connection is opened first. If this fails nothing in the manager has
                    // changed yet, and the backend exception goes to the catch clauses below.
                    ServerInterface serverInterface =
                            backendManager.getBackendInterface().connectToServer(
                                    deviceAddress,
                                    driverName,
                                    linkDroppedHandler);
                    try {

                        // The session user is the operating-system account, or an empty name if
                        // the user.name property is absent; no password is sent on this path.
                        final String userName = System.getProperty("user.name", "");
                        String domain = null;
                        domain = getDomainName();
                        User user = new User(userName, domain, null);
                        // The session stores the driver name reported by the server interface, not
                        // the driverName argument.
                        loginSession = new LoginSession(user, deviceAddress, serverInterface.getUsedDriverName());
                        // The backend manager learns of the new server interface before the status
                        // becomes LoggedIn, so if this call throws, loginStatus is still LoggedOut
                        // and the finally block disconnects.
                        backendManager.loggedInNotify(serverInterface, user);
                        loginStatus = Status.LoggedIn;
                        statusChanged = true;
                        Log.logPhase(this, "login", "Finished connecting to " + deviceAddress);
                    }
                    finally {
                        // Any failure between connecting and setting LoggedIn leaves the status
                        // LoggedOut, so the half-open connection is closed before the exception
                        // reaches the catch clauses.
                        if (loginStatus != Status.LoggedIn) {
                            // Release the connection when the login did not complete
                            serverInterface.disconnect();
                        }
                    }
                }
                catch (BackendConnectionException connectionException) {
                    // Each catch passes the exception to the handleBackendException overload
                    // matching its declared type. Every overload throws LoginException, so the
                    // break below is reached only after a successful login.
                    handleBackendException(connectionException);
                }
                catch (BackendVersionException versionException) {
                    handleBackendException(versionException);
                }
                catch (BackendLoginException loginException) {
                    handleBackendException(loginException);
                }
                catch (BackendException backendException) {
                    handleBackendException(backendException);
                }
                catch (Exception e) {
                    // Any other exception, and even an Error, is wrapped in a plain
                    // BackendException, so failures during this login surface to the caller as
                    // LoginException.
                    handleBackendException(new BackendException(e));
                }
                catch (Error e) {
                    handleBackendException(new BackendException(e));
                }
                break;

            case LoggedIn:
            case LinkDropped:
                String msg = "Cannot login : already logged in";
                throw new IllegalStateException(msg);

            default:
                break;
            }
        }

        // The event is raised outside the monitor, and lastReportedLoginStatus is updated only
        // after the listeners return.
        if (statusChanged) {
            loginChangeSupport.fireApplicationLoggedIn();
            lastReportedLoginStatus = Status.LoggedIn;
        }
        return loginSession;

    }

    /**
     * Derives the local machine's DNS domain by comparing its canonical name with its short host
     * name. If the names are equal, or the local host cannot be resolved, the result is null. If
     * the canonical name starts with the host name, the domain is the rest after one separator
     * character; otherwise the whole canonical name is used.
     */
    private String getDomainName() {

        String domain = null;
        try {
            String hostNameCanonical = InetAddress.getLocalHost().getCanonicalHostName();
            String hostName = InetAddress.getLocalHost().getHostName();
            logger.info("Fully qualified domain name: " + hostNameCanonical);
            logger.info("Host name for this IP address: " + hostName);
            Log.logPhase(PublisherLoginManager.class.getName(), "logout", "Fully qualified domain name: "
                    + hostNameCanonical);
            Log.logPhase(PublisherLoginManager.class.getName(), "logout", "Host name for this IP address: " + hostName);
            if (!hostNameCanonical.equals(hostName)) {
                if (hostNameCanonical.startsWith(hostName)) {
                    // For canonical name host.a.b and host name host, hostName.length() + 1 is 5,
                    // which skips the separator and leaves a.b.
                    domain = hostNameCanonical.substring(hostName.length() + 1);
                }
                else {
                    domain = hostNameCanonical;
                }
            }
        }
        catch (UnknownHostException e) {
            logger.info("Cannot access to the hostname properties");
        }
        return domain;

    }

    /**
     * Login the user.
     *
     * @param deviceAddress
     *            The address of the print server to connect to
     * @param linkDroppedListener
     *            The link dropped listener
     * @param userName
     *            The user name
     * @param userPassword
     *            The user password
     * @return The login session
     * @throws LoginException
     *             An error occurred whilst logging in
     * @throws IllegalStateException
     *             The operation is not allowed in the current state
     */
    public LoginSession login(
            final InetAddress deviceAddress,
            final LinkDroppedListener linkDroppedListener,
            final String userName,
            final char[] userPassword)
            throws LoginException, IllegalStateException {

        // Credential login with the same state rules as the driver-based login, but the user name
        // and password go to the backend, and the given user name rather than the operating-system
        // account goes into the session.
        boolean statusChanged = false;
        // The external listener is stored before the state check, even if this login then fails.
        // While it is non-null, dropped links are forwarded to it and no automatic reconnect task
        // is started.
        linkDroppedHandler.linkDroppedListener = linkDroppedListener;
        synchronized (this) {
            switch (loginStatus) {
            case LoggedOut:
                try {
                    Log.logPhase(this, "login", "Login to " + deviceAddress);
                    // Only the three backend exception types are caught on this path; any other
                    // runtime failure reaches the caller unchanged.
                    ServerInterface serverInterface =
                            backendManager.getBackendInterface().connectToServer(
                                    deviceAddress,
                                    userName,
                                    userPassword,
                                    linkDroppedHandler);
                    try {
                        String domain = null;
                        domain = getDomainName();
                        User user = new User(userName, domain, null);
                        loginSession = new LoginSession(user, deviceAddress, serverInterface.getUsedDriverName());
                        // Unlike the driver-based login, the status is set before loggedInNotify
                        // is called.
                        loginStatus = Status.LoggedIn;
                        backendManager.loggedInNotify(serverInterface, user);
                        statusChanged = true;
                        Log.logPhase(this, "login", "Loged in to " + deviceAddress);
                    }
                    finally {
                        // Completion is judged here by whether a session was created. If the user
                        // or session could not be built, the connection is closed before the
                        // exception propagates.
                        if (loginSession == null) {
                            // Release the connection when the login did not complete
                            serverInterface.disconnect();
                        }
                    }
                }
                catch (BackendConnectionException connectionException) {
                    handleBackendException(connectionException);
                }
                catch (BackendLoginException loginException) {
                    handleBackendException(loginException);
                }
                catch (BackendException backendException) {
                    handleBackendException(backendException);
                }
                break;

            case LoggedIn:
            case LinkDropped:
                String msg = "Cannot login : already logged in";
                throw new IllegalStateException(msg);

            default:
                break;
            }
        }

        if (statusChanged) {
            loginChangeSupport.fireApplicationLoggedIn();
            lastReportedLoginStatus = Status.LoggedIn;
        }
        return loginSession;

    }

    /**
     * Logout the application.
     *
     * @throws IllegalStateException
     *             The application is not logged in
     */
    public void logout() throws IllegalStateException {

        boolean statusChanged = false;
        synchronized (this) {
            // Logout is allowed in LoggedIn and LinkDropped; a logged-out manager throws
            // IllegalStateException.
            switch (loginStatus) {
            case LoggedOut:
                String msg = "Cannot logout : not logged in";
                throw new IllegalStateException(msg);

            case LoggedIn:
            case LinkDropped:
                // The active server interface comes from the backend manager, not from the
                // session.
                ServerInterface serverInterface = backendManager.getServerInterface();

                final InetAddress deviceAddress;
                // Local teardown comes first: disconnect, clear the session, mark LoggedOut and
                // notify the backend manager. isLoggedIn therefore turns false even if the host
                // lookup below fails.
                serverInterface.disconnect();
                loginSession = null;
                // Leaving LinkDropped here also makes a running reconnect task finish without
                // restoring the logged-in state, because onReconnect checks the status before
                // changing it.
                loginStatus = Status.LoggedOut;
                backendManager.loggedOutNotify();

                try {
                    Log.logPhase(this, "logout", "Start resolve hostname for "
                            + serverInterface.getServerInformation().getServerHostName());
                    // The server's host name is resolved again to get the address that
                    // disconnectFromServer takes. An unknown host is only logged; the logout still
                    // completes and is announced.
                    deviceAddress = InetAddress
                            .getByName(serverInterface.getServerInformation().getServerHostName());
                    Log.logPhase(this, "logout", "Finished resolve hostname for "
                            + serverInterface.getServerInformation().getServerHostName());
                    backendManager.getBackendInterface().disconnectFromServer(deviceAddress);
                }
                catch (UnknownHostException e) {
                    Log.logError(this, "Cannot disconnect from server", e);
                    Log.logPhase(PublisherLoginManager.class.getName(), "logout",
                            "Cannot disconnect from server exception - " + e.getMessage());
                }
                statusChanged = true;
                break;

            default:
                break;
            }
        }

        // The logged-out event is fired after the monitor is released.
        if (statusChanged) {
            loginChangeSupport.fireApplicationLoggedOut();
            lastReportedLoginStatus = Status.LoggedOut;
        }

    }

    /**
     * @return Whether the application is logged in (
     *         <code>true</code> if logged in, <code>false</code> otherwise)
     *
     * @see com.syveno.publisher.client.logic.api.LoginManager#isLoggedIn()
     */
    @Override
    public boolean isLoggedIn() {

        // Based on the session, not the status; the session is kept while the link is dropped, so
        // this still returns true then.
        return loginSession != null;

    }

    /**
     * Returns null when no session exists; unlike getUser and getDeviceAddress it does not throw.
     */
    public LoginSession getLoginSession() {
        return loginSession;
    }

    /**
     * @return The user
     * @throws IllegalStateException
     *             * @see com.syveno.publisher.client.logic.api.LoginManager#getUser()
     */
    @Override
    public User getUser() throws IllegalStateException {

        if (loginSession != null) {
            return loginSession.getUser();
        }
        else {
            throw new IllegalStateException(ERROR_NOT_LOGGED_IN);
        }

    }

    /**
     * @return The device address of the login session
     * @throws IllegalStateException
     *             * @see com.syveno.publisher.client.logic.api.LoginManager#getDeviceAddress()
     */
    @Override
    public InetAddress getDeviceAddress() throws IllegalStateException {

        if (loginSession != null) {
            return loginSession.getDeviceAddress();
        }
        else {
            throw new IllegalStateException(ERROR_NOT_LOGGED_IN);
        }

    }

    /**
     * Refresh the login status.
     */
    public void refreshLoginStatus() {

        // Only the LinkDropped state is re-announced; for the other states statusToReport stays
        // null and nothing is fired.
        Status statusToReport = null;
        synchronized (this) {
            switch (loginStatus) {
            case LinkDropped:
                statusToReport = Status.LinkDropped;
                break;

            case LoggedOut:
            case LoggedIn:
            default:
                break;

            }
        }

        // A drop is announced once. While lastReportedLoginStatus is already LinkDropped, repeated
        // calls do nothing until a login, logout or reconnect records another status.
        if ((statusToReport != null) && (statusToReport != lastReportedLoginStatus)) {
            loginChangeSupport.fireLinkDropped();
            lastReportedLoginStatus = statusToReport;

            // If the credential login set an external listener, the drop is also passed to it with
            // the session's device address and the stored reconnect interface, leaving recovery to
            // that listener.
            if (linkDroppedHandler.linkDroppedListener != null) {
                InetAddress deviceAddress = loginSession.getDeviceAddress();
                linkDroppedHandler.linkDroppedListener.onLinkDropped(deviceAddress, reconnectInterface);
            }

        }

    }

    /**
     * @return Whether the link has been dropped (
     *         <code>true</code> if the link has been dropped,
     *         <code>false</code> otherwise)
     */
    public boolean hasLinkDropped() {

        // True from a reported drop until a successful reconnect or a logout.
        return loginStatus == Status.LinkDropped;

    }

    /**
     * Add a login listener.
     *
     * @param listener
     *            The listener to add
     *
     * @see com.syveno.publisher.client.logic.api.LoginManager#addLoginListener(com.syveno.publisher.client.logic.api.login.LoginListener)
     */
    @Override
    public void addLoginListener(final LoginListener listener) {

        loginChangeSupport.addLoginListener(listener);

    }

    /**
     * Remove a login listener.
     *
     * @param listener
     *            The listener to remove
     *
     * @see com.syveno.publisher.client.logic.api.LoginManager#removeLoginListener(com.syveno.publisher.client.logic.api.login.LoginListener)
     */
    @Override
    public void removeLoginListener(final LoginListener listener) {

        loginChangeSupport.removeLoginListener(listener);

    }

    /**
     * Handle the dropped link for the given server interface.
     *
     * @param reconnectInterface
     *            The reconnect interface
     */
    private final void onLinkDropped(final ReconnectInterface reconnectInterface) {

        // Stores the reconnect interface and marks the link dropped under the monitor, then
        // announces it. Because refreshLoginStatus runs while the monitor is held, its listeners
        // run with this object locked.
        synchronized (this) {
            this.reconnectInterface = reconnectInterface;
            loginStatus = Status.LinkDropped;
            refreshLoginStatus();

            // Without an external listener, recovery is automatic: a new single-thread executor
            // runs one ReconnectTask. With a listener, nothing is scheduled here.
            if (linkDroppedHandler.linkDroppedListener == null) {
                reconnectService = Executors.newSingleThreadExecutor();
                ReconnectTask reconnectTask = new ReconnectTask();
                reconnectService.submit(reconnectTask);
            }
        }

    }

    /**
     * Reconnect the application.
     */
    private final void onReconnect() {

        // Loops until reconnectInterface.reconnect() succeeds, with no limit on attempts. Each
        // failure is logged, then RECONNECT_DELAY (15000 ms) passes before the next try.
        // switchedFromHttpsToHttp stays true once any failed attempt reports that reason, even if
        // later attempts fail differently.
        boolean reconnected = false;
        boolean switchedFromHttpsToHttp = false;
        while (!reconnected) {
            try {
                reconnectInterface.reconnect();
                reconnected = true;
            }
            catch (BackendConnectionException ex) {
                String msg = ERROR_FAILED_TO_RECONNECT + ex.getMessage();
                logger.info(msg);
                Log.logPhase(PublisherLoginManager.class.getName(), "onReconnect", "Backend Exception - " + msg);
                if (ex.getReason().equals(BackendConnectionException.Reason.SwitchedFromHttpsToHttp)) {
                    switchedFromHttpsToHttp = true;
                }
            }
            catch (BackendLoginException ex) {
                String msg = ERROR_FAILED_TO_RECONNECT + ex.getMessage();
                logger.info(msg);
                Log.logPhase(PublisherLoginManager.class.getName(), "onReconnect", "Backend Exception - " + msg);
            }
            catch (BackendException ex) {
                String msg = ERROR_FAILED_TO_RECONNECT + ex.getMessage();
                logger.info(msg);
                Log.logPhase(PublisherLoginManager.class.getName(), "onReconnect", "Backend Exception - " + msg);
            }
            finally {
                // The delay follows only failed attempts; a successful one leaves the loop at
                // once.
                if (!reconnected) {
                    try {
                        Thread.sleep(RECONNECT_DELAY);
                    }
                    catch (InterruptedException e) {
                    }
                }
            }
        }

        // If the link is still dropped, the status goes back to LoggedIn while the session from
        // before the drop is kept. The HTTPS-to-HTTP notice is sent before the link-rebuilt event.
        synchronized (this) {
            // If a logout happened during the retries, the status is no longer LinkDropped, so the
            // manager stays logged out and no event is fired.
            if (loginStatus != Status.LinkDropped) {
                return;
            }
            // Clearing the interface marks recovery as finished. These events are fired while the
            // monitor is held, unlike the login and logout events.
            reconnectInterface = null;
            loginStatus = Status.LoggedIn;
            if (switchedFromHttpsToHttp) {
                loginChangeSupport.switchedFromHttpsToHttp();
            }
            loginChangeSupport.fireLoginLinkRebuilt();
            lastReportedLoginStatus = Status.LoggedIn;
        }

    }

    /**
     * Handle the given backend exception.
     *
     * @param connectionException
     *            The backend exception to handle
     * @throws LoginException
     *             LoginException
     */
    private static final void handleBackendException(final BackendConnectionException connectionException)
            throws LoginException {

        // Maps connection failure reasons to login failure reasons; for example ConnectionFailed
        // becomes ServerNotReachable, and any reason without a case becomes Other. The detailed
        // reason from the backend is attached both to the failure reason and to the thrown
        // LoginException.
        BackendConnectionException.Reason reason = connectionException.getReason();
        PublisherLoginErrorReason pler = connectionException.getDetailedReason();

        LoginFailedReason loginFailedReason;
        Throwable cause = connectionException;
        switch (reason) {
        case ConnectionFailed:
            loginFailedReason = LoginFailedReason.ServerNotReachable;
            break;

        case ConnectionRefused:
            loginFailedReason = LoginFailedReason.ConnectionRefused;
            break;

        case PrinterModelNotSupported:
            loginFailedReason = LoginFailedReason.PrinterModelNotSupported;
            break;

        case MultipleDriversFound:
            loginFailedReason = LoginFailedReason.MultipleDriversFound;
            // For the three driver-selection reasons, the LoginException's cause is the backend
            // exception's own cause instead of the backend exception itself.
            cause = connectionException.getCause();
            break;

        case NoDriverFound:
            loginFailedReason = LoginFailedReason.NoDriverFound;
            cause = connectionException.getCause();
            break;

        case DriverModelMismatch:
            loginFailedReason = LoginFailedReason.DriverModelMismatch;
            cause = connectionException.getCause();
            break;

        default:
            loginFailedReason = LoginFailedReason.Other;
            break;

        }

        /**
         * Set the detailed reason for the cause exception.
         */
        loginFailedReason.setDetailedReason(pler);

        Log.logPhase(PublisherLoginManager.class.getName(), "login", "Backend Exception - " + reason);
        LoginException loginException = new LoginException(loginFailedReason, cause, pler);
        throw loginException;

    }

    /**
     * Handle the given backend exception.
     *
     * @param loginException
     *            The backend exception to handle
     * @throws LoginException
     *             LoginException
     */
    private static final void handleBackendException(final BackendLoginException loginException)
            throws LoginException {

        // Only PrinterModelNotSupported keeps a specific reason, with the detailed reason
        // NotSupported. Every other reason becomes Other, and no detailed reason is set for it in
        // this overload.
        BackendLoginException.Reason reason = loginException.getReason();

        LoginFailedReason loginFailedReason;
        switch (reason) {
        case PrinterModelNotSupported:
            loginFailedReason = LoginFailedReason.PrinterModelNotSupported;
            loginFailedReason.setDetailedReason(PublisherLoginErrorReason.NotSupported);
            break;

        default:
            loginFailedReason = LoginFailedReason.Other;
            break;

        }

        Log.logPhase(PublisherLoginManager.class.getName(), "login", "Backend Exception - " + reason);
        throw new LoginException(loginFailedReason, loginException);

    }

    /**
     * Handle the given backend exception.
     *
     * @param backendException
     *            The backend exception to handle
     * @throws LoginException
     *             LoginException
     */
    private static final void handleBackendException(final BackendException backendException) throws LoginException {

        // Handles backend failures that have no more specific overload. The result is always Other
        // with detailed reason Unknown, and the failure is logged as an error instead of as a
        // phase.
        Log.logError(PublisherLoginManager.class, "cannot connect to server:", backendException);

        LoginFailedReason loginFailedReason = LoginFailedReason.Other;
        loginFailedReason.setDetailedReason(PublisherLoginErrorReason.Unknown);

        throw new LoginException(loginFailedReason, backendException);

    }

    /**
     * Handle the given backend exception.
     *
     * @param versionException
     *            The backend exception to handle
     * @throws LoginException
     *             LoginException
     */
    private static final void handleBackendException(final BackendVersionException versionException)
            throws LoginException {

        // Version mismatches map to ServerVersionTooOld or ServerVersionTooRecent, and any other
        // reason to Other; this overload sets no detailed reason.
        Log.logError(PublisherLoginManager.class, "Server version is not compatible:", versionException);

        BackendVersionException.Reason reason = versionException.getReason();

        LoginFailedReason loginFailedReason;
        switch (reason) {
        case ServerIsTooOld:
            loginFailedReason = LoginFailedReason.ServerVersionTooOld;
            break;

        case ServerIsTooRecent:
            loginFailedReason = LoginFailedReason.ServerVersionTooRecent;
            break;

        default:
            loginFailedReason = LoginFailedReason.Other;
            break;

        }

        throw new LoginException(loginFailedReason, versionException);

    }

    /**
     * Connects by printer name and builds a session for the operating-system user. It acts only
     * when logged out; in any other state it returns the current session without throwing. No
     * link-dropped handler goes to the backend, no login event is fired, lastReportedLoginStatus
     * is left unchanged, and there is no exception translation.
     */
    public LoginSession loginDemoMode(String printerName) {
        synchronized (this) {
            switch (loginStatus) {
            case LoggedOut:
                ServerInterface serverInterface = backendManager.getBackendInterface().connectToServer(printerName);
                final String userName = System.getProperty("user.name", "");
                String domain = null;
                domain = getDomainName();
                User user = new User(userName, domain, null);
                loginSession = new LoginSession(user, printerName);
                loginStatus = Status.LoggedIn;
                backendManager.loggedInNotify(serverInterface, user);
                break;
            }
        }
        return loginSession;
    }

    /**
     * Always returns null; the login methods keep the driver name in use inside the LoginSession.
     */
    public String getDriverName() {
        return null;
    }

}
