/*
 * Stands for one printer link that also answers as its own LoginManager. A caller pushes a login
 * outcome to the listener given at construction through setConnected, setFailed or
 * setMultipleDrivers. Once cancel has run, those notifications are suppressed, though setConnected
 * still marks the object connected. isConnected and isLoggedIn both read the same connected flag,
 * and most other login and session queries return null or false.
 */
package com.syveno.publisher.client.ui.login.model.printersview.mock;

import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.data.login.LoginSession;
import com.syveno.publisher.client.data.login.PublisherLoginErrorReason;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.PrinterConnection;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.logic.api.login.LoginException;
import com.syveno.publisher.client.logic.api.login.LoginListener;

import java.net.InetAddress;
import java.util.List;

public class TestPrinterConnection implements PrinterConnection, LoginManager {
	private final LoginListener loginListener;
	
	private InetAddress deviceAddress;
	
	private String printerName;
	private String driverName;
	private LoginResult loginResult;
	/**
	 * Nothing in this class clears this flag, so once cancel has set it no later outcome reaches
	 * the listener.
	 */
	private boolean cancelled = false;
	private boolean connected = false;
	
	
	
	public TestPrinterConnection(LoginListener currentLoginListener, String printerName,
			String driverName) {
		this.loginListener = currentLoginListener;
		this.printerName = printerName;
		this.driverName = driverName;
	}

	@Override
	public void cancel() {
		this.cancelled = true;
	}

	public LoginFailedReason getLoginFailedReason() {
		return loginResult.getFailedReason();
	}

	public InetAddress getAddress() {
		return deviceAddress;
	}

	public String getDriverName() {
		return driverName;
	}

	@Override
	public String getPrinterName() {
		return printerName;
	}

	public LoginListener getLoginListener() {
		return loginListener;
	}

	public LoginSession getSession() {
		return null;
	}

	@Override
	public void disconnect() {
	}

	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public boolean isConnected() {
		return connected;
	}

	/**
	 * Sets connected before it checks the cancel flag, so a cancelled connection still reports
	 * isConnected and isLoggedIn as true and only the loggedIn callback is skipped. The event
	 * passes this object both as source and as payload.
	 */
	public void setConnected() {
		
		this.connected = true;
		LoginEvent loginEvent = new LoginEvent(this, LoginEvent.LOGGED_IN, this);
		if (!cancelled)
			this.loginListener.loggedIn(loginEvent);
			
	}

	/**
	 * Reports a failure with reason Other and detail Unknown. It leaves connected as it is, so a
	 * connection that was already set connected stays so.
	 */
	public void setFailed() {
		LoginFailedReason reason = LoginFailedReason.Other;
		reason.setDetailedReason(PublisherLoginErrorReason.Unknown);
		if (!cancelled)
			loginListener.loginFailed(new LoginResult(reason));
	}

	/**
	 * Joins the names with a trailing separator, e.g. ["A", "B"] gives "A, B, " and an empty list
	 * gives "". That text becomes the message of a MultipleDriversFound failure.
	 */
	public void setMultipleDrivers(List<String> drivernames) {
		StringBuilder builder = new StringBuilder();
		for (String s : drivernames) {
			builder.append(s).append(", ");
		}
		LoginFailedReason reason = LoginFailedReason.MultipleDriversFound;
		reason.setDetailedReason(PublisherLoginErrorReason.Unknown);
		reason.setMessage(builder.toString());
		
		if (!cancelled)
			loginListener.loginFailed(new LoginResult(reason));
	}

	/**
	 * Returns the printer name, the only identifying text this class holds.
	 */
	@Override
	public String getPrinterModel() {
		return printerName;
	}
	
	@Override
	public String getHostName() {
		return "";
	}

	public LoginSession login() throws LoginException, IllegalStateException {
		return null;
	}

	public LoginSession login(InetAddress adr_p, String driver_p)
			throws LoginException, IllegalStateException {
		return null;
	}

	public LoginSession loginDemoMode(String driver_p) {
		return null;
	}

	@Override
	public void logout() throws IllegalStateException {

	}

	@Override
	public boolean isLoggedIn() {
		return this.connected;
	}

	public LoginSession getLoginSession() {
		return null;
	}

	@Override
	public User getUser() throws IllegalStateException {
		return null;
	}

	@Override
	public InetAddress getDeviceAddress() throws IllegalStateException {
		return null;
	}

	@Override
	public void refreshLoginStatus() {

	}

	@Override
	public boolean hasLinkDropped() {
		return false;
	}

	@Override
	public void addLoginListener(LoginListener l_p) {

	}

	public void removeLoginListener(LoginListener l_p) {

	}

	@Override
	public boolean isOffline() {
		return false;
	}

	@Override
	public boolean isConnectedThroughHttps() {
		return false;
	}
}
