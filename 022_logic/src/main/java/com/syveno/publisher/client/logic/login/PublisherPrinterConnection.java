/*
 * Manages one printer's login session against a remote print backend. The constructor resolves the
 * printer name and starts a background thread that connects, builds a LoginSession and a
 * per-printer context instance, and reports success or failure to the LoginListener given at
 * construction. When the backend reports a dropped link, the status moves to LinkDropped and a
 * single-thread executor retries the reconnect every 15 seconds until it succeeds or a logout
 * intervenes. Logout, link-drop handling and the last step of a reconnect change loginStatus while
 * holding this object's lock, and lastReportedLoginStatus keeps one drop from being reported
 * twice.
 */
package com.syveno.publisher.client.logic.login;

import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.backend.api.BackendConnectionException;
import com.syveno.publisher.client.backend.api.BackendException;
import com.syveno.publisher.client.backend.api.BackendLoginException;
import com.syveno.publisher.client.backend.api.LinkDroppedListener;
import com.syveno.publisher.client.backend.api.ReconnectInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.data.login.LoginSession;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.PrinterConnection;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.logic.api.login.LoginException;
import com.syveno.publisher.client.logic.api.login.LoginListener;
import com.syveno.publisher.client.logic.backend.BackendManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.util.HostNameResolveUtilities;
import com.syveno.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PublisherPrinterConnection implements PrinterConnection, LoginManager {
	private final static String ERROR_NOT_LOGGED_IN = "The publisher application is not logged in";
	private static final String ERROR_FAILED_TO_RECONNECT = "Failed to reconnect to the remote print system - ";
	/**
	 * Wait between reconnect attempts in milliseconds, passed to Thread.sleep in onReconnect.
	 */
	private static final int RECONNECT_DELAY = 15000;

	/**
	 * LoggedIn and LinkDropped both mean a session exists; logout accepts either, while LoggedOut
	 * makes logout throw.
	 */
	protected enum Status {
		LoggedIn, LoggedOut, LinkDropped
	};

	private final static Logger logger = Log.Trace;
	protected final LoginListener loginListener;
	protected BackendManager backendManager;
	/**
	 * Handed to the backend on connect; its callback routes every link drop to onLinkDropped of
	 * this instance.
	 */
	private LinkDroppedHandler linkDroppedHandler = new LinkDroppedHandler();
	private InetAddress deviceAddress;
	protected String printerName;
	private String driverName;
	/**
	 * Stays null until a connect attempt fails, so getLoginFailedReason throws
	 * NullPointerException if called before that.
	 */
	private LoginResult loginResult;

	/**
	 * Set by cancel; once true, connectToServer tears down a session it was still building and no
	 * loggedIn or loginFailed notification is sent.
	 */
	protected boolean cancelled = false;
	protected boolean connected = false;

	protected LoginSession loginSession;
	/**
	 * Actual link state; lastReportedLoginStatus holds the state listeners were last told, so
	 * refreshLoginStatus fires a drop only once per transition.
	 */
	protected Status loginStatus = Status.LoggedOut;
	protected Status lastReportedLoginStatus = Status.LoggedOut;
	private final LoginChangeSupport loginChangeSupport = new LoginChangeSupport(this);
	/**
	 * Set when a drop is reported and cleared after a successful reconnect; volatile because the
	 * reconnect executor thread reads it.
	 */
	private volatile ReconnectInterface reconnectInterface;
	/**
	 * Executor of the current reconnect task; logout shuts it down to interrupt the wait between
	 * attempts.
	 */
	private volatile ExecutorService reconnectService;

	public PublisherPrinterConnection(BackendManager backendManager, LoginListener listener, String printerName, String driverName) throws UnknownHostException {
		this.loginListener = listener;
		this.printerName = printerName;
		this.driverName = driverName;
		this.backendManager = backendManager;
		// Resolving here lets an unknown printer name fail the constructor with
		// UnknownHostException before any thread starts.
		this.deviceAddress = getInetAddrress(printerName);

		// Connecting runs on its own thread, so the constructor returns at once and the outcome
		// arrives later through the LoginListener.
		ConnectThread connectThread = new ConnectThread(linkDroppedHandler);
		connectThread.start();
	}

	/**
	 * Protected, so a subclass can replace the name lookup.
	 */
	protected InetAddress getInetAddrress(String printerName) throws UnknownHostException {
		return InetAddress.getByName(printerName);
	}

	@Override
	public void cancel() {
		// Disconnect only starts a logout thread when a session exists; a connect still in
		// progress is stopped by the cancelled flag instead.
		if (this.isLoggedIn())
			this.disconnect();
		this.cancelled = true;
	}

	public LoginFailedReason getLoginFailedReason() {
		return this.loginResult.getFailedReason();
	}

	public LoginResult getLoginResult() {
		return this.loginResult;
	}

	public InetAddress getAddress() {
		return this.deviceAddress;
	}

	public String getDriverName() {
		return this.driverName;
	}

	@Override
	public String getPrinterName() {
		return printerName;
	}

	public LoginListener getLoginListener() {
		return this.loginListener;
	}

	public LoginSession getSession() {
		return this.loginSession;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public boolean isConnected() {
		// Checks loginStatus, unlike isLoggedIn which checks for a session; during a dropped link
		// this is false while isLoggedIn stays true.
		return this.loginStatus == Status.LoggedIn;
	}

	public boolean isOffline() {
		return this.loginStatus == Status.LinkDropped;
	}

	@Override
	public void disconnect() {
		// The logout runs on a separate named thread, so this call returns before preferences are
		// saved and the backend is disconnected.
		if (this.isLoggedIn()) {
			DisconnectThread logout = new DisconnectThread(printerName);
			logout.start();
		}
		this.connected = false;

	}

	protected void connectToServer(InetAddress deviceAddress, String driverName, LinkDroppedListener linkDroppedListener) {
		boolean statusChanged = false;
		try {

			Log.logPhase(this, "login", "Start connecting to " + deviceAddress);
			// The backend is given the linkDroppedHandler field, so later drops reach
			// onLinkDropped.
			ServerInterface serverInterface = backendManager.getBackendInterface().connectToServer(deviceAddress, driverName, linkDroppedHandler);

			try {
				// The user is the local operating-system account name, empty if the property is
				// missing, plus the domain from ConnectionHelper.
				String userName = System.getProperty("user.name", "");
				String domain = ConnectionHelper.getDomainName();
				logger.log(Level.INFO, "Creating user for login session");
				User user = new User(userName, domain, null);

				logger.log(Level.INFO, "Creating login session");
				// The session records the driver name reported by the server rather than the
				// requested driverName.
				this.loginSession = new LoginSession(user, deviceAddress, serverInterface.getUsedDriverName());
				if (!cancelled) {

					logger.log(Level.INFO, "Creating context manager for this new connection");
					// The context instance must exist before the status becomes LoggedIn, since
					// the final notification only fires when PublisherContextManager has an
					// instance for this printer.
					PublisherContextManager.createInstance(this, backendManager, printerName);
					this.loginStatus = Status.LoggedIn;
					this.backendManager.loggedInNotify(serverInterface, user);
					statusChanged = true;
					Log.logPhase(this, "login", "Finished connecting to " + deviceAddress);
				}
			} finally {
				// Reached when cancelled or when session setup threw, so no half-built session,
				// connection or context instance is left behind.
				if (this.loginStatus != Status.LoggedIn) {
					this.loginSession = null;
					serverInterface.disconnect();
					PublisherContextManager.removeInstance(printerName);
				}
			}
		} catch (BackendConnectionException connectionException) {
			logger.log(Level.SEVERE, connectionException.getMessage(), connectionException);
			// Each failure type is mapped to a LoginFailedReason by ConnectionHelper;
			// notifyLoginFailed stores it and informs the listener unless cancelled.
			LoginResult result = new LoginResult(ConnectionHelper.getLoginFailedReason(connectionException, printerName));
			this.notifyLoginFailed(result);
		} catch (BackendLoginException loginException) {
			logger.log(Level.SEVERE, loginException.getMessage(), loginException);
			LoginResult result = new LoginResult(ConnectionHelper.getLoginFailedReason(loginException, printerName));
			this.notifyLoginFailed(result);
		} catch (BackendException backendException) {
			logger.log(Level.SEVERE, backendException.getMessage(), backendException);
			LoginResult result = new LoginResult(ConnectionHelper.getLoginFailedReason(backendException, printerName));
			this.notifyLoginFailed(result);
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			LoginResult result = new LoginResult(ConnectionHelper.getLoginFailedReason(e, printerName));
			this.notifyLoginFailed(result);
		} catch (Error e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			// An Error is wrapped in a BackendException so the same reason mapping applies.
			LoginResult result = new LoginResult(ConnectionHelper.getLoginFailedReason(new BackendException(e), printerName));
			this.notifyLoginFailed(result);
		}

		// Listeners are told only after the try block has finished, and not if cancel arrived in
		// the meantime or the context instance is gone.
		if (statusChanged) {
			if (!cancelled) {
				if (PublisherContextManager.hasInstance(printerName)) {
					LoginEvent loginEvent = new LoginEvent(this, LoginEvent.LOGGED_IN, this);
					loginListener.loggedIn(loginEvent);
					lastReportedLoginStatus = Status.LoggedIn;
				}
			}
		}
	}

	/**
	 * Carries the listener for the connect call; run takes address and driver from the outer
	 * fields.
	 */
	private class ConnectThread extends Thread {
		private LinkDroppedListener linkDroppedListener;

		public ConnectThread(LinkDroppedListener linkDroppedListener) {
			this.linkDroppedListener = linkDroppedListener;
		}

		@Override
		public void run() {
			connectToServer(deviceAddress, driverName, this.linkDroppedListener);
		}
	}

	private class DisconnectThread extends Thread {

		public DisconnectThread(String printerName) {
			this.setName("Logout_" + printerName);
		}

		@Override
		public void run() {
			// Rechecked on this thread because a logout may have cleared the session since
			// disconnect started it; preferences are saved first because logout removes the
			// context instance that savePreferences reads.
			if (isLoggedIn()) {
				savePreferences();
				logout();
			}
		}
	}

	private final class LinkDroppedHandler implements LinkDroppedListener {

		/**
		 * While null, onLinkDropped starts its own reconnect task; when set, refreshLoginStatus
		 * passes the drop and the reconnect interface to it instead.
		 */
		private volatile LinkDroppedListener linkDroppedListener = null;

		LinkDroppedHandler() {
		}

		@Override
		public void onLinkDropped(InetAddress deviceAddress, ReconnectInterface reconnectInterface) {
			// The address argument is not forwarded; only the reconnect interface is kept.
			PublisherPrinterConnection.this.onLinkDropped(reconnectInterface);
		}
	}

	private final class ReconnectTask implements Runnable {
		@Override
		public void run() {
			onReconnect();
		}
	}

	/**
	 * Runs on the reconnect executor and retries until reconnect() succeeds or the link is no
	 * longer dropped (a logout), with no attempt limit, waiting RECONNECT_DELAY (15000 ms, so
	 * 15 s) between failed attempts.
	 */
	private final void onReconnect() {
		boolean reconnected = false;
		// Remembered across attempts so listeners hear of the protocol switch once, after the
		// reconnect succeeds.
		boolean switchedFromHttpsToHttp = false;
		// Example: a drop followed by two failed attempts retries at about 0 s, 15 s and 30 s; a
		// logout sets LoggedOut and interrupts the sleep, so the loop exits at its next check.
		while (!reconnected && this.loginStatus == Status.LinkDropped) {
			try {
				this.reconnectInterface.reconnect();
				reconnected = true;
			} catch (BackendConnectionException ex) {
				String msg = ERROR_FAILED_TO_RECONNECT + ex.getMessage();
				logger.info(msg);
				Log.logPhase(PublisherPrinterConnection.class.getName(), "onReconnect", "Backend Exception - " + msg);
				// An expired certificate only adds a log line; retries continue.
				if (ex.getReason() == BackendConnectionException.Reason.SSLHandshakeCertificateExpired) {
					Log.logPhase(PublisherPrinterConnection.class.getName(), "onReconnect", "Certificate expired, renew your certificate to be able to connect through https.");
				}
				if (ex.getReason().equals(BackendConnectionException.Reason.SwitchedFromHttpsToHttp)) {
					switchedFromHttpsToHttp = true;
				}
			} catch (BackendLoginException ex) {
				String msg = ERROR_FAILED_TO_RECONNECT + ex.getMessage();
				logger.info(msg);
				Log.logPhase(PublisherPrinterConnection.class.getName(), "onReconnect", "Backend Exception - " + msg);
			} catch (BackendException ex) {
				String msg = ERROR_FAILED_TO_RECONNECT + ex.getMessage();
				logger.info(msg);
				Log.logPhase(PublisherPrinterConnection.class.getName(), "onReconnect", "Backend Exception - " + msg);
			} finally {
				// Waits only after a failure; a success leaves the loop at once.
				if (!reconnected) {
					try {
						// A logout interrupts this wait (shutdownNow); the loop then ends.
						Thread.sleep(RECONNECT_DELAY);
					} catch (InterruptedException ex) {
					}
				}
			}
		}
		// Status and listener updates are made under the same lock as onLinkDropped and logout, so
		// a new drop cannot interleave with them. After a logout the link is left as it is.
		synchronized (this) {
			// A logout during the last attempt already set LoggedOut, so no rebuilt event is
			// fired.
			if (this.loginStatus != Status.LinkDropped) {
				return;
			}
			this.reconnectInterface = null;
			this.loginStatus = Status.LoggedIn;
			this.loginChangeSupport.fireLoginLinkRebuilt(this);
			if (switchedFromHttpsToHttp) {
				this.loginChangeSupport.switchedFromHttpsToHttp();
			}
			// Lets the next drop be reported again by refreshLoginStatus.
			this.lastReportedLoginStatus = Status.LoggedIn;
		}
	}

	public String getPrinterModel() {
		// Only meaningful while the context instance created on login exists; logout removes it.
		ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		return contextManager.getServerConfiguration().getDefaultSubmissionQueue().getDescription().getQueueFriendlyAnnotation();
	}

	public String getHostName() {
		return HostNameResolveUtilities.getDisplayedDeviceHostName(deviceAddress);
	}

	// LoginManager implementation

	public LoginSession login() throws LoginException, IllegalStateException {
		return null;
	}

	public LoginSession login(InetAddress deviceAddress, String driverName) throws LoginException, IllegalStateException {
		return null;
	}

	public LoginSession loginDemoMode(String printerName) {
		return null;
	}

	public void logout() throws IllegalStateException {
		boolean statusChanged = false;
		synchronized (this) {
			// The state change runs under the lock, so it cannot interleave with onLinkDropped or
			// the end of onReconnect; listeners are called after the lock is released.
			switch (loginStatus) {
				case LoggedOut: {
					String msg = "Cannot logout : not logged in";
					throw new IllegalStateException(msg);
				}
				case LoggedIn:
				case LinkDropped: {
					// Disconnect the connection set by backend manager
					ServerInterface serverInterface = backendManager.getServerInterface();
					serverInterface.disconnect();

					this.loginSession = null;
					// Setting LoggedOut before the shutdown makes an interrupted reconnect loop
					// see a status other than LinkDropped and stop.
					this.loginStatus = Status.LoggedOut;
					// Wakes a reconnect task waiting between attempts, so that it ends.
					if (this.reconnectService != null) {
						this.reconnectService.shutdownNow();
					}
					this.backendManager.loggedOutNotify();
					try {
						Log.logPhase(this, "logout", "Start resolve hostname for " + serverInterface.getServerInformation().getServerHostName());
						// The server host name is resolved again to find the address for
						// disconnectFromServer; if that fails the error is only logged and the
						// logout still counts as done.
						InetAddress deviceAddress = InetAddress.getByName(serverInterface.getServerInformation().getServerHostName());
						Log.logPhase(this, "logout", "Finished resolve hostname for " + serverInterface.getServerInformation().getServerHostName());
						backendManager.getBackendInterface().disconnectFromServer(deviceAddress);
					} catch (UnknownHostException e) {
						Log.logError(this, "Cannot disconnect from server", e);
						Log.logPhase(PublisherPrinterConnection.class.getName(), "logout", "Cannot disconnect from server exception - " + e.getMessage());
					}
					statusChanged = true;
				}
				break;
			// Unreachable with the three Status values, which the cases above cover.
			default:
				break;
			}
		}
		// The context instance is removed last, after listeners have been told of the logout.
		if (statusChanged) {
			LoginEvent loginEvent = new LoginEvent(this, LoginEvent.LOGGED_OUT);
			loginListener.loggedOut(loginEvent);
			this.lastReportedLoginStatus = Status.LoggedOut;
			PublisherContextManager.removeInstance(printerName);
		}
	}

	@Override
	public boolean isLoggedIn() {
		// A session exists in both LoggedIn and LinkDropped.
		return (this.loginSession != null);
	}

	public LoginSession getLoginSession() {
		return this.loginSession;
	}

	@Override
	public User getUser() throws IllegalStateException {
		if (this.loginSession != null) {
			return this.loginSession.getUser();
		} else {
			throw new IllegalStateException(ERROR_NOT_LOGGED_IN);
		}
	}

	@Override
	public InetAddress getDeviceAddress() throws IllegalStateException {
		if (this.loginSession != null) {
			return this.loginSession.getDeviceAddress();
		} else {
			throw new IllegalStateException(ERROR_NOT_LOGGED_IN);
		}
	}

	public void refreshLoginStatus() {

		// Only LinkDropped is reported here; other states leave statusToReport null and nothing
		// fires.
		Status statusToReport = null;
		synchronized (this) {
			switch (this.loginStatus) {
				case LinkDropped:
					statusToReport = Status.LinkDropped;
					break;
				default:
					break;
			}
		}
		if (statusToReport != null) {
			// Example: after LoggedIn was reported, the first drop fires fireLinkDropped and
			// records LinkDropped; a second drop before reconnecting finds the same value and
			// fires nothing.
			if (statusToReport != this.lastReportedLoginStatus) {
				this.loginChangeSupport.fireLinkDropped(this);
				this.lastReportedLoginStatus = statusToReport;
				if (this.linkDroppedHandler.linkDroppedListener != null) {
					// Reads the session's address, so this path relies on a session being present.
					InetAddress deviceAddress = this.loginSession.getDeviceAddress();
					this.linkDroppedHandler.linkDroppedListener.onLinkDropped(deviceAddress, this.reconnectInterface);
				}
			}
		}

	}

	public boolean hasLinkDropped() {
		return this.loginStatus == Status.LinkDropped;
	}

	@Override
	public void addLoginListener(LoginListener listener) {
		this.loginChangeSupport.addLoginListener(listener);
	}

	@Override
	public void removeLoginListener(LoginListener listener) {
		this.loginChangeSupport.removeLoginListener(listener);
	}

	public boolean isConnectedThroughHttps() {
		// False when the backend manager holds no server interface.
		boolean result = false;
		ServerInterface serverInterface = backendManager.getServerInterface();
		if (serverInterface != null) {
			if (serverInterface.isConnectedThroughHttps())
				result = true;
		}
		return result;
	}

	// Support methods and classes
	private final void onLinkDropped(ReconnectInterface reconnectInterface) {
		// The lock keeps the status change, the report and starting the reconnect task together
		// against logout and onReconnect.
		synchronized (this) {
			// Remember the reconnect-interface
			this.reconnectInterface = reconnectInterface;
			loginStatus = Status.LinkDropped;
			// Update the login status
			this.refreshLoginStatus();

			// -- Perform the reconnect using an executor
			if (this.linkDroppedHandler.linkDroppedListener == null) {
				// Each drop handled here creates a new single-thread executor and submits one
				// reconnect task to it.
				this.reconnectService = Executors.newSingleThreadExecutor();
				ReconnectTask reconnectTask = new ReconnectTask();
				this.reconnectService.submit(reconnectTask);
			}
		}
	}

	private void notifyLoginFailed(LoginResult result) {
		// Stored even when cancelled, so getLoginResult reflects the last failure.
		this.loginResult = result;
		if (!cancelled) {
			// Asks the shared connection manager to disconnect this connection before the listener
			// hears of the failure.
			PublisherContextManager.getConnectionManager().disconnect(this);
			this.loginListener.loginFailed(result);
		}
	}

	private void savePreferences() {
		ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		contextManager.getPublisherContext();
		TemplateManager templateManager = contextManager.getTemplateManager();
		// Stores the template manager's state for this printer; runs on the logout thread before
		// the context instance is removed.
		templateManager.store();
	}

}
