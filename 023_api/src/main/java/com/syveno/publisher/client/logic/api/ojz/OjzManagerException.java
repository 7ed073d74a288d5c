package com.syveno.publisher.client.logic.api.ojz;

/**
 * The type of Exception thrown by the Ojz handling logic.
 */
public class OjzManagerException extends Exception {

  /**
   * The standard four exception constructors; pass the cause when wrapping so the stack trace is
   * kept.
   */
  public OjzManagerException() {
    super();
  }

  public OjzManagerException(String message) {
    super(message);
  }

  public OjzManagerException(Throwable cause) {
    super(cause);
  }

  public OjzManagerException(String message, Throwable cause) {
    super(message, cause);
  }
}
