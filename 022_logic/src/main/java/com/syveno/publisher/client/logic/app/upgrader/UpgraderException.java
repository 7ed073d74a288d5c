/*
 * Checked failure thrown by an upgrade step; the application upgrader catches it, logs it and
 * skips the remaining steps.
 */
package com.syveno.publisher.client.logic.app.upgrader;

public class UpgraderException extends Exception {

    public UpgraderException() {
        super();
    }
    
    public UpgraderException(String message) {
        super(message);
    }
    
    public UpgraderException(Throwable cause) {
        super(cause);
    }
    
    public UpgraderException(String message, Throwable cause) {
        super(message, cause);
    }
}
