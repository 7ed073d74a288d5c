package com.syveno.common.api;

/**
 * Exception thrown when there is more documents in a job
 * than indicated in the job ticket.
 *
 */
public class TooManyDocumentsException extends Exception
{
    /** serial version id */
    static final long serialVersionUID = -123456789L;

    /**
     * Constructs a TooManyDocumentsException with no detail message.
     */
    public TooManyDocumentsException()
    {
        // The message stays null. Use the message constructors to say how many documents were
        // expected.
        super();
    }

    /**
     * Constructs a TooManyDocumentsException with detail message msg.
     *
     * @param msg  message describing the cause of the exception
     */
    public TooManyDocumentsException(String msg)
    {
        super(msg);
    }

    /**
     * Constructs a TooManyDocumentsException with detail message msg and
     * the specified throwable cause.
     *
     * @param msg    message describing the cause of the exception
     * @param cause  causing exception
     */
    public TooManyDocumentsException(String msg, Throwable cause)
    {
        // Both the message and the cause are kept, and the cause's stack trace is chained.
        super(msg, cause);
    }

    /**
     * Constructs a TooManyDocumentsException with specified throwable cause.
     *
     * @param cause  causing exception
     */
    public TooManyDocumentsException(Throwable cause)
    {
        // With only a cause, getMessage() returns the cause's toString(), or null if the cause is
        // null.
        super(cause);
    }
}
