/*
 * Lets the handler of a failed login pick how to continue.
 */
package com.syveno.publisher.client.ui.application.login;

public interface LoginFailedCallback {
	void loginWithDriver(final String driverId);
	void cancelConnection();
	void retry();
}
