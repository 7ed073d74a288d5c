package com.syveno.common.api;

/**
 * This exception may be issued for any reason the
 * job submission did not start.
 */
public class SubmissionDeniedException extends Exception
{
    /**
     * The various reasons which may cause a job submission to be
     * hindered from starting.
     */
    public enum Reason
    {
        /**
         * The XCPII platform is in a maintenance state.
         */
        PlatformInMaintenance,

        /**
         * The XCPII platform is shutting down or preparing
         * to shut down.
         */
        PlatformShuttingDown,

        /**
         * The XCPII has not finished initializing and is not ready
         * to receive jobs yet.
         */
        PlatformNotReady,

        /**
         * The XCPII platform is currently handling a large
         * number of jobs.
         */
        PlatformHandlingTooManyJobs,

        /**
         * The spool of the XCPII platform is full.
         */
        PlatformSpoolFull,

        /**
         * The XCPII platform does not support the print setting
         * requested by the job ticket.
         */
        PrintSettingNotSupported,

        /**
         * The XCPII platform can not retrieve the priting resource installed
         * or passed by the job ticket.
         */
        PrintResourceNotSupported,
    }

    /**
     * Final and set by every constructor, so the reason cannot change after the exception is
     * built.
     */
    private final Reason reason;

    /**
     * Changing this value breaks reading serialized instances written with the current one.
     */
    public static final long serialVersionUID = -1234567890L;

    /**
     * Constructs a SubmissionDeniedException with the specified reason.
     * @param reason    reason for which the job submission was denied
     */
    public SubmissionDeniedException(Reason reason)
    {
        // No message is set, so getMessage() returns null. Callers should branch on getReason().
        this.reason = reason;
    }

    /**
     * Constructs a SubmissionDeniedException with detail message msg and the specified reason.
     * @param reason    reason for which the job submission was denied
     * @param msg       message that provides additional information about the exception
     */
    public SubmissionDeniedException(Reason reason, String msg)
    {
        // The reason comes first in these constructors, unlike LoginDeniedException where it comes
        // last. Mind the argument order when switching between them.
        super(msg);
        this.reason = reason;
    }

    /**
     * Constructs a SubmissionDeniedException with detail message msg, the specified reason
     * and the throwable cause exception.
     * @param reason    reason for which the job submission was denied
     * @param msg       message that provides additional information about the exception
     * @param cause     the exception causing the job being denied
     */
    public SubmissionDeniedException(Reason reason, String msg, Throwable cause)
    {
        // The cause is chained for diagnostics. The reason is still the value to branch on.
        super(msg, cause);
        this.reason = reason;
    }

    /**
     * Retrieves the reason the job submission was denied.
     * @return the reason the job submission was denied
     */
    public Reason getReason()
    {
        // Returns whatever a constructor was given. Nothing checks for null.
        return reason;
    }
}
