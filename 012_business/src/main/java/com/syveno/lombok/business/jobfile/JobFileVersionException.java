/*
 * A JobFileFormatException subtype without message, thrown for job file version problems.
 */
package com.syveno.lombok.business.jobfile;

public class JobFileVersionException extends JobFileFormatException {
    public JobFileVersionException() {
        super();
    }
}
