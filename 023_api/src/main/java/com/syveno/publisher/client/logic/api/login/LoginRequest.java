package com.syveno.publisher.client.logic.api.login;

import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.logic.api.ConnectionManager;

import java.net.InetAddress;

/**
 * This interface represents a login request to a printer.<br/>
 */
public interface LoginRequest {

  public InetAddress getAddress();

  public String getDriverName();

  /**
   * Listener to be notified of this request's login outcome.
   */
  public LoginListener getListener();

  public String getPrinterName();

  /**
   * @return the result of the login process
   */
  public LoginResult getLoginResult();

  /**
   * Marks the request cancelled; isCancelled then reports true.
   */
  public void cancel();

  /**
   * @return true if the request has been cancelled
   */
  public boolean isCancelled();

  /**
   * Performs the connection attempt using the provided connection manager.
   */
  public void connect(ConnectionManager callback);
}
