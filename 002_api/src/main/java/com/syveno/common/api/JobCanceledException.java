package com.syveno.common.api;

import java.io.IOException;

/**
 * Exception thrown when an XCPN service detects a job cancellation.
 *
 */
public class JobCanceledException extends IOException
{
    /** serial version id */
    private static final long serialVersionUID = -123456789L;

    /**
     * Constructs a JobCanceledException with no detail message.
     */
    public JobCanceledException()
    {
        // This is an IOException, so it passes through methods that declare only IOException, such
        // as transferDocumentData. IOException handlers catch it as well.
        super();
    }

    /**
     * Constructs a JobCanceledException with detail message msg.
     *
     * @param msg  message describing the cause of the exception
     */
    public JobCanceledException(String msg)
    {
        super(msg);
    }

    /**
     * Constructs a JobCanceledException with detail message msg and cause exception 'cause'.
     *
     * @param msg    message describing the cause of the exception
     * @param cause  causing exception
     */
    public JobCanceledException(String msg, Throwable cause)
    {
        // Keeps the cause, so its stack trace is chained below this one.
        super(msg, cause);
    }
}
