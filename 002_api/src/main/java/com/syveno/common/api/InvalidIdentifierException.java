package com.syveno.common.api;

/**
 * An exception for invalid identifiers.
 * <p>
 * This exception should be thrown when a name is needed to identify a component.
 * </p>
 */
public class InvalidIdentifierException extends Exception
{
    static final long serialVersionUID = -1234567890L;

    /**
     * Constructs an <code>InvalidIdentifierException</code> with
     * the specified message string to be included in the exception message.
     *
     * @param msg  string to be included in the exception message.
     */
    public InvalidIdentifierException(String msg)
    {
        // The message is passed through unchanged. No prefix is added, unlike the key and session
        // exceptions.
        super(msg);
    }
}
