/*
 * Checked exception for the persistence logic with the four usual Exception constructors, each
 * forwarding its message and cause unchanged to the superclass.
 */
package com.syveno.publisher.client.logic.api.persistence;

/**
 * The type of Exception thrown by the persistence logic.
 */
public class PersistenceManagerException extends Exception {

  public PersistenceManagerException() {
    super();
  }

  public PersistenceManagerException(String message) {
    super(message);
  }

  public PersistenceManagerException(Throwable cause) {
    super(cause);
  }

  public PersistenceManagerException(String message, Throwable cause) {
    super(message, cause);
  }
}
