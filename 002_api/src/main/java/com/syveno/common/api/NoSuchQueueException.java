/*
 * A checked exception, so callers must declare or handle it; each constructor passes its message
 * and cause straight to Exception.
 */
package com.syveno.common.api;

/**
 *  This Exception is thrown when a service is asked for a queue
 *  that the print server does not know.
 */
public class NoSuchQueueException extends Exception
{
    /**
     * Fixed, so the serialized form stays compatible across builds.
     */
    public static final long serialVersionUID = 4871526309172655398L;

    public NoSuchQueueException()
    { }

    public NoSuchQueueException(String message)
    {
        super(message);
    }

    public NoSuchQueueException(Throwable cause)
    {
        super(cause);
    }

    public NoSuchQueueException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
