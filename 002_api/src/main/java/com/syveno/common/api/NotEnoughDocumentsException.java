package com.syveno.common.api;

/**
 * Exception thrown when there are fewer documents in a submission
 * than expected.
 */
public class NotEnoughDocumentsException extends Exception
{
    /**
     * Changing this value breaks reading serialized instances written with the current one.
     */
    static final long serialVersionUID = -123456789L;

    /**
     * Constructs a <code>NotEnoughDocumentsException</code> with no detail
     * message.
     */
    public NotEnoughDocumentsException()
    {
        // closeSubmissionSession declares this exception. Its completeness check applies to
        // CloseAction.Commit.
        super();
    }

    /**
     * Constructs a <code>NotEnoughDocumentsException</code> with the specified detail
     * message. A detail message is a <code>String</code> that describes this
     * particular exception.
     *
     * @param s  the detail message
     */
    public NotEnoughDocumentsException(String s)
    {
        super(s);
    }

    /**
     * Constructs a <code>NotEnoughDocumentsException</code> with the specified cause.
     *
     * @param cause  the original exception that caused the failure
     */
    public NotEnoughDocumentsException(Throwable cause)
    {
        // With only a cause, getMessage() returns the cause's toString(), or null if the cause is
        // null.
        super(cause);
    }

    /**
     * Constructs a <code>NotEnoughDocumentsException</code> with the specified detail
     * message and cause. A detail message is a <code>String</code> that describes this
     * particular exception.
     *
     * @param s      the detail message
     * @param cause  the original exception that caused the failure
     */
    public NotEnoughDocumentsException(String s, Throwable cause)
    {
        // Both the message and the cause are kept, and the cause's stack trace is chained.
        super(s,cause);
    }
}
