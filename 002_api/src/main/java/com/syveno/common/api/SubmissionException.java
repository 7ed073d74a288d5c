package com.syveno.common.api;

/**
 * This Exception is thrown when an error occurs in the submission session.
 *
 */
public class SubmissionException extends Exception
{
    /* Valid reasons */
    /**
     * Invalid reason ordinal.
     */
    public static final int UNKNOWN = 0;

    /**
     * The job ticket specified by the client is not well-formed.
     */
    public static final int JOB_TICKET_INVALID = 1;

    /**
     * A document transfer has already been initiated.
     */
    public static final int DOCUMENT_TRANSFER_ALREADY_INITIATED = 2;

    /**
     * A document transfer was not initiated before sending data.
     */
    public static final int DOCUMENT_TRANSFER_NOT_INITIATED = 3;

    /**
     * A document transfer has not been finished.
     */
    public static final int DOCUMENT_TRANSFER_NOT_FINISHED = 4;

    /**
     * There are more documents than announced in the job ticket.
     */
    public static final int TOO_MANY_DOCUMENTS = 5;

    /**
     * There are less documents than announced in the job ticket.
     */
    public static final int NOT_ENOUGH_DOCUMENTS = 6;

    /**
     * Holds the raw int passed in, even when it matches none of the constants above.
     */
    private int reason;

    static final long serialVersionUID = -1234567890L;

    /**
     * Constructs a SubmissionException with message corresponding to the given reason ordinal.
     *
     * @param reason  reason ordinal
     */
    public SubmissionException(int reason)
    {
        // Any int is accepted. Values outside 1 to 6, including UNKNOWN (0), get the message
        // "unknown reason", but the raw value is still stored.
        super(createMessage(reason));
        this.reason = reason;
    }

    /**
     * Retrieves the reason this exception was thrown.
     * @return the reason ordinal
     */
    public int getReason()
    {
        return reason;
    }

    /**
     * Static because it runs inside super(), before the instance exists. A new reason constant
     * needs its own case here, or its message reads as unknown.
     */
    private static final String createMessage(int reason)
    {
        String  message;
        switch(reason)
        {
        case JOB_TICKET_INVALID:
            message =  "job ticket invalid";
            break;
        case DOCUMENT_TRANSFER_ALREADY_INITIATED:
            message = "a document transfer has already been initiated";
            break;
        case DOCUMENT_TRANSFER_NOT_INITIATED:
            message = "no document transfer has been initiated yet";
            break;
        case DOCUMENT_TRANSFER_NOT_FINISHED:
            message = "a document transfer has not been finished";
            break;
        case TOO_MANY_DOCUMENTS:
            message = "there are more documents than announced in the job ticket";
            break;
        case NOT_ENOUGH_DOCUMENTS:
            message = "there are less documents than announced in the job ticket";
            break;
        // Covers UNKNOWN and any unlisted value, such as 7 or -1.
        default:
            message = "unknown reason";
            break;
        }
        return message;
    }
}
