/*
 * Event object carrying a LoginManager source, an int event type from the constants below and,
 * optionally, a printer connection. Listeners read the type with getEventType to tell the cases
 * apart.
 */
package com.syveno.publisher.client.logic.api.login;

import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.PrinterConnection;

import java.util.EventObject;

public class LoginEvent extends EventObject {
  /**
   * Event type codes passed to the constructors; the constructors store any int without checking
   * it against these values.
   */
  public static final int LOGGED_IN = 0;
  public static final int LOGGED_OUT = 1;
  public static final int LOGIN_LINK_DROPPED = 2;
  public static final int LOGIN_LINK_REBUILT = 3;
  public static final int SWITCHED_FROM_HTTPS_TO_HTTP = 4;

  private int eventType;
  private PrinterConnection connection;

  /**
   * The connection field is not set here, so getConnection returns null for events built with this
   * constructor.
   */
  public LoginEvent(LoginManager source, int eventType) {
    super(source);
    this.eventType = eventType;
  }

  public LoginEvent(LoginManager source, int eventType,
                    PrinterConnection connection) {
    super(source);
    this.eventType = eventType;
    this.connection = connection;
  }

  public int getEventType() {
    return eventType;
  }

  public PrinterConnection getConnection() {
    return connection;
  }
}
