package com.syveno.common.api;

/**
 *  This Exception is thrown when a service detects that the
 *  client session is no longer valid.
 *
 *  @see com.syveno.common.api.CommonLoginApi#login(String, String)
 */
public class NoSuchClientSessionException extends Exception
{
    /**
     * Changing this value breaks reading serialized instances written with the current one.
     */
    public static final long serialVersionUID = -3387516993124229948L;

    /**
     *  Constructs a new exception with no detail message.       */
    // --------------------------------------------------------
    public NoSuchClientSessionException()
    { }

    /**
     *  Constructs a new exception with the specified detail message.       */
    // --------------------------------------------------------
    public NoSuchClientSessionException(String message)
    {
        super(message);
    }

    /**
     *  Constructs a new exception with the specified cause.       */
    // --------------------------------------------------------
    public NoSuchClientSessionException(Throwable cause)
    {
        // With only a cause, getMessage() returns the cause's toString(), or null if the cause is
        // null.
        super(cause);
    }

    /**
     *  Constructs a new exception with the specified detail message and cause.       */
    // --------------------------------------------------------
    public NoSuchClientSessionException(String message, Throwable cause)
    {
        // Both the message and the cause are kept, and the cause's stack trace is chained.
        super(message, cause);
    }
}
