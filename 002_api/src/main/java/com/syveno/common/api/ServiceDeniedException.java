package com.syveno.common.api;

/**
 * This exception may be issued for any service that failed.
 */
public class ServiceDeniedException extends Exception
{
    /**
     * Changing this value breaks reading serialized instances written with the current one.
     */
    public static final long serialVersionUID = -3387516993124229948L;

    /**
     * Constructs a ServiceDeniedException with no detail
     * message.
     */
    public ServiceDeniedException()
    { }

    /**
     * Constructs a ServiceDeniedException with the specified detail message.
     * @param message   message that provides additional information about the exception
     */
    public ServiceDeniedException(String message)
    {
        super(message);
    }

    /**
     * Constructs a ServiceDeniedException with the specified cause.
     * @param cause  the exception causing the service being denied
     */
    public ServiceDeniedException(Throwable cause)
    {
        // With only a cause, getMessage() returns the cause's toString(), or null if the cause is
        // null.
        super(cause);
    }

    /**
     * Constructs a ServiceDeniedException with specified message and
     * detail throwable cause.
     * @param message   message that provides additional information about the exception
     * @param cause  the exception causing the service being denied
     */
    public ServiceDeniedException(String message, Throwable cause)
    {
        // Both the message and the cause are kept. getCause() returns the original failure.
        super(message, cause);
    }
}
