/*
 * Checked exception for session operations, with the four usual constructors covering message,
 * cause, both or neither.
 */
package com.syveno.obis.oci.client.service.api;

public class OciSessionException extends Exception {

    public OciSessionException() {
    }

    public OciSessionException(String msg) {
        super(msg);
    }

    public OciSessionException(Throwable cause) {
        super(cause);
    }

    public OciSessionException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
