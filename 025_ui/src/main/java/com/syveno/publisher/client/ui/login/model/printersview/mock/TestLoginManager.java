/*
 * Implements LoginManager with fixed answers. Every login variant, session, user, address and
 * driver query returns null, and isLoggedIn and hasLinkDropped return false. Logout, refresh and
 * listener registration do nothing. It keeps no state, so calls may come in any order and no call
 * changes a later result.
 */
package com.syveno.publisher.client.ui.login.model.printersview.mock;

import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.data.login.LoginSession;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.login.LoginException;
import com.syveno.publisher.client.logic.api.login.LoginListener;

import java.net.InetAddress;

public class TestLoginManager implements LoginManager {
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

	/**
	 * Always false, so code that checks login before acting on a manager always treats this one as
	 * logged out.
	 */
	@Override
	public boolean isLoggedIn() {
		return false;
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

	public String getDriverName() {
		return null;
	}
}
