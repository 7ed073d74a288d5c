package com.syveno.lombok.business.jobfile;

import java.io.IOException;

/**
 * This exception is thrown when the JobFile encounters an invalid format in its input stream.
 */
public class JobFileFormatException extends IOException {
	/**
	 * Constructeur par défaut.
	 *
	 */
    public JobFileFormatException() {
    }

    /**
     * Constructeur avec message.
     *
     * @param message Message
     */
    public JobFileFormatException(final String message) {
        // Being an IOException, it reaches callers through the same throws clauses as read
        // failures.
        super(message);
    }
}
