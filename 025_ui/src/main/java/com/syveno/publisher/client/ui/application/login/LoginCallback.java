/*
 * Receives the outcome of a login attempt, including the login name on success.
 */
package com.syveno.publisher.client.ui.application.login;

public interface LoginCallback {
	void connectionFailed();

	void loginSuccessful(String loginName);

	void loginCanceled();

	void restartConnection();
}
