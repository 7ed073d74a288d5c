package com.syveno.common.api;

/**
 * Exception raised when an XCPN service fails to validate a service session.
 */
public class NoSuchServiceSessionException extends Exception
{
    /**
     * Changing this value breaks reading serialized instances written with the current one.
     */
    static final long serialVersionUID = -123456789L;

    /**
     * Constructs a <code>NoSuchServiceSessionException</code> with no detail
     * message.
     */
    public NoSuchServiceSessionException()
    {
        super();
    }

    /**
     * Constructs a <code>NoSuchServiceSessionException</code> with the specified detail
     * message. A detail message is a <code>String</code> that describes this
     * particular exception.
     *
     * @param s  the detail message
     */
    public NoSuchServiceSessionException(String s)
    {
        super(s);
    }

    /**
     * Constructs a <code>NoSuchServiceSessionException</code> with the specified cause.
     *
     * @param cause  the original exception that caused the failure
     */
    public NoSuchServiceSessionException(Throwable cause)
    {
        // With only a cause, getMessage() returns the cause's toString(), or null if the cause is
        // null.
        super(cause);
    }

    /**
     * Constructs a <code>NoSuchServiceSessionException</code> with the specified detail
     * message and cause. A detail message is a <code>String</code> that describes this
     * particular exception.
     *
     * @param s      the detail message
     * @param cause  the original exception that caused the failure
     */
    public NoSuchServiceSessionException(String s, Throwable cause)
    {
        // Both the message and the cause are kept. getCause() returns the original failure.
        super(s,cause);
    }
}
