package com.syveno.common.api;

/**
 * Exception raised when an XCPII service fails to validate a login session.
 */
public class InvalidLoginSessionException extends Exception
{
    private String  loginSessionId;
    static final long serialVersionUID = -1234567890L;

    /**
     *  Constructs an <code>InvalidLoginSessionException</code> with
     *  the specified login session identifier to be included in the
     *  exception message.                                                      */
    //  ----------------------------------------------------------------
    public InvalidLoginSessionException(String loginSessionId)
    {
        // createMessage is static because it runs inside the super() call, before this instance's
        // fields exist.
        super(createMessage(loginSessionId));
        this.loginSessionId = loginSessionId;
    }

    /**
     *  Retrieves the login session identifier that caused the exception.
     *
     *  @return                     The login session identifier that caused the exception. */
    //  --------------------------------------------------------------------
    public String getLoginSessionId()
    {
        // Returns the identifier exactly as passed to the constructor, which may be null.
        return loginSessionId;
    }

    private static final String createMessage(String loginSessionId)
    {
        // Concatenation turns a null identifier into the text "null" rather than throwing.
        return "invalid login session identifier: " + loginSessionId;
    }
}
