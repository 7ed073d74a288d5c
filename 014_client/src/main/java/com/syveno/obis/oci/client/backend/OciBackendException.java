/*
 * Checked exception thrown by backend operations such as login and logout; its constructors mirror
 * those of Exception for message and cause.
 */
package com.syveno.obis.oci.client.backend;

/**
 * Backend specific exception class.
 */
public class OciBackendException extends Exception {

    public OciBackendException() {
        super();
    }

    public OciBackendException(final String message) {
        super(message);
    }

    public OciBackendException(final Throwable cause) {
        super(cause);
    }

    public OciBackendException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
