package com.syveno.common.api;

/**
 * Exception raised when an XCPN service fails to validate an authorization key.
 */
public class InvalidAuthorizationKeyException extends Exception
{
    private String  authorizationKey;
    static final long serialVersionUID = -1234567890L;

    /**
     *  Constructs an <code>InvalidAuthorizationKeyException</code> with
     *  the specified key to be included in the exception message.      */
    //  ----------------------------------------------------------------
    public InvalidAuthorizationKeyException(String authorizationKey)
    {
        // super() must run first, so the message is built by a static helper before any field of
        // this instance is set.
        super(createMessage(authorizationKey));
        this.authorizationKey = authorizationKey;
    }

    /**
     *  Retrieves the authorization key that caused the exception.
     *
     *  @return                     The authorization key that caused the exception. */
    //  --------------------------------------------------------------------
    public String getIdentifier()
    {
        return authorizationKey;
    }

    private static final String createMessage(String authorizationKey)
    {
        // String concatenation turns a null key into the text "null" rather than throwing.
        return "invalid authorization key: " + authorizationKey;
    }
}
