/*
 * Checked exception whose only payload is a Reason, set at construction, naming which command line
 * failure occurred.
 */
package com.syveno.publisher.client.logic.api.cli;

public class CliException extends Exception {

    public enum Reason {
        FILE_NOT_FOUND,
        MULTIPLE_FILES_NOT_FOUND,
        FILE_READING_ERROR,
        OPEN_JOB
        }

    /**
     * No message reaches Exception, so getMessage() returns null and callers must use getReason().
     */
    public CliException(final Reason reason){
        this.reason = reason;
    }

    public Reason getReason(){
        return reason;
    }

    private Reason reason;
}
