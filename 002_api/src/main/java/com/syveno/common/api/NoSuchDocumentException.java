package com.syveno.common.api;

/**
 * Exception Thrown when there is no document
 * currently being transferred.
 */
public class NoSuchDocumentException extends Exception
{
    /**
     * Constructs a NoSuchDocumentException with no detail message.
     */
    public NoSuchDocumentException()
    {
        // The message stays null. Transfer calls throw this when no document is currently being
        // transferred.
        super();
    }

    /**
     * Constructs a NoSuchDocumentException with detail message msg.
     *
     * @param msg  message describing the cause of the exception
     */
    public NoSuchDocumentException(String msg)
    {
        super(msg);
    }
}
