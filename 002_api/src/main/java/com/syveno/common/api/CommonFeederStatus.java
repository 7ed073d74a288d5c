package com.syveno.common.api;

/**
 * Represents the status of a printer feeder.
 */
public interface CommonFeederStatus extends CommonData
{
    /**
     *  Retrieves the loaded media level.
     *
     *  @return     the loaded media level in percents.                      */
    // ---------------------------------------------------------------------
    public int getLoadedMediaLevel();

    /**
     *  Checks whether this feeder supports detection of media level.
     *
     *  @return     <code>true</code> if this feeder supports detection of
     *              media level, <code>false</code> if it does not.         */
    // ---------------------------------------------------------------------
    public boolean isMediaLevelSupported();
}
