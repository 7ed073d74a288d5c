package com.syveno.common.api;

/**
 * This exception may be issued for any reason the
 * login could not be fully carried out.
 */
public class LoginDeniedException extends Exception
{

    /**
     * The various reasons which may cause a login to be denied.
     */
    public enum Reason
    {
        /**
         * The XCPII platform is still initializing.
         */
        Initializing,

        /**
         * The XCPII platform is shutting down or preparing
         * to shut down.
         */
        ShuttingDown,

        /**
         * The XCPII platform is in an error.
         */
        InError,

        /**
         * The XCPII platform declined to authorize the login
         * request.
         */
        NotAuthorized,

        /**
         * The Driver Model must be matching between the server and
         * the printer devices.
         */
        DriverModelMismatch,
        
        /**
         * The DriverId field does not match any of the configured printer devices
         */
        NoDriverConfigured,
    }

    /** The reason the login was denied. */
    private final Reason reason;       

    /**
     * Constructs a LoginDeniedException with the specified reason.
     * @param reason    reason for which the login was denied
     */
    public LoginDeniedException(Reason reason)
    {
        // No message is set, so getMessage() returns null. Callers should branch on getReason().
        this.reason = reason;
    }

    /**
     * Constructs a LoginDeniedException with detail message msg and the specified reason.
     * @param msg     message that provides additional information about the exception
     * @param reason  reason for which the login was denied
     */
    public LoginDeniedException(String msg, Reason reason)
    {
        // The reason is stored apart from the text, so callers can act on it without parsing the
        // message.
        super(msg);
        this.reason = reason;
    }

    /**
     * Constructs a LoginDeniedException with detail message msg, cause and the specified reason.
     * @param msg     message that provides additional information about the exception
     * @param cause   the exception causing the login being denied
     * @param reason  reason for which the login was denied
     */
    public LoginDeniedException(String msg, Throwable cause, Reason reason)
    {
        // The cause is chained for diagnostics. The reason is still the value to branch on.
        super(msg, cause);
        this.reason = reason;
    }

    /**
     * Retrieves the reason the login was denied.
     * @return the reason the login was denied
     */
    public Reason getReason()
    {
        // Returns whatever a constructor was given. Nothing checks for null.
        return reason;
    }
}
