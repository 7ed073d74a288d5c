/*
 * Reports that the client and server versions do not fit together, with a Reason naming which side
 * is too old. The reason's text becomes the exception message.
 */
package com.syveno.publisher.client.backend.api;

public class BackendVersionException extends BackendException {
  private Reason reason;
  private static final long serialVersionUID = 1L;

  public BackendVersionException(Reason reason) {
    super(reason.getMessage());
    this.reason = reason;
  }

  public BackendVersionException(Reason reason, Throwable cause) {
    super(reason.getMessage(), cause);
    this.reason = reason;
  }

  public Reason getReason() {
    return this.reason;
  }

  /**
   * Unlike the other exception enums here, the text accessor of this enum is getMessage(), not
   * getReasonMessage().
   */
  public enum Reason {
    ServerIsTooOld("The server is too old, contact the administrator for an upgrade"),
    ServerIsTooRecent("The server is too recent, the client requires an update");
    private final String message;

    public String getMessage() {
      return this.message;
    }

    Reason(String msg) {
      this.message = msg;
    }
  }
}
