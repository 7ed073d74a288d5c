package com.syveno.common.api;

/**
 * Contains information on the status of a client session as seen by the
 * XCPN Open Common Services.
 */
public interface CommonClientSessionStatus extends CommonData
{
    /**
     *  Checks whether the client session has to logout immediately.
     *
     *  @return     <code>true</code> if the session has to logout immediately,
     *              <code>false</code> otherwise.   */
    //  --------------------------------------------------------------------
    public boolean hasToLogout();

    /**
     *  Retrieves the reason why the client session has to logout.
     *
     *  @return     the reason why the client session has to logout.    */
    //  --------------------------------------------------------------------
    public ReasonToLogout getReasonToLogout();

    /**
     *  Retrieves the maximum delay in milliseconds that the client session
     *  has to wait before logging out.
     *
     *  @return     The maximum delay in milliseconds before the client
     *              session has to logout.  */
    //  --------------------------------------------------------------------
    public int getDelayBeforeLoggedOut();


    /**
     *  Enumerates the list of possible reasons why a session has to logout.
     */
    //  --------------------------------------------------------------------
    public enum ReasonToLogout
    {
        /**
         *  The platform is preparing to sleep.                              */
        //  ----------------------------------------------------------------
        PreparingToSleep,

        /**
         *  The platform is shutting down.                                   */
        //  ----------------------------------------------------------------
        ShuttingDown,
    };
}
