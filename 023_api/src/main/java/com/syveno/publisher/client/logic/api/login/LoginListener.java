package com.syveno.publisher.client.logic.api.login;

import com.syveno.publisher.client.data.login.LoginResult;

import java.util.EventListener;

/**
 * Receives login lifecycle callbacks; unlike the others, loginFailed is passed a LoginResult
 * rather than a LoginEvent.
 */
public interface LoginListener extends EventListener {

  /**
   * Notified once the login has succeeded.
   * @param event the login event
   */
  public void loggedIn(LoginEvent event);

  /**
   * Notified once the login session has been closed.
   * @param event the login event
   */
  public void loggedOut(LoginEvent event);

  /**
   * Notified when the login link to the remote server has dropped and the
   * login session is no longer valid.
   * @param event the login event
   */
  public void loginSessionExpired(LoginEvent event);

  /**
   * Notified when the login link to the remote server has been rebuilt.
   * @param event the login event
   */
  public void loginSessionRebuilt(LoginEvent event);

  /**
   * Notified when the login attempt has failed.
   * @param loginResult the result of the failed login
   */
  public void loginFailed(LoginResult loginResult);

  /**
   * Notified when the connection with the server has switched from HTTPS
   * to HTTP.
   * @param event the login event
   */
  public void switchedFromHttpsToHttp(LoginEvent event);
}
