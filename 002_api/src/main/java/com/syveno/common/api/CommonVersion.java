package com.syveno.common.api;

/**
 * The public version of the Open Common Services.
 */
public interface CommonVersion
{
    /**
     *  Retrieves the version number of the external interface.
     *
     *  @return the version number of the external interface    */
    // --------------------------------------------------------
    public int getVersionNumber();
    
    /**
     *  Retrieves the release number of the external interface.
     *
     *  @return the release number of the external interface    */
    // --------------------------------------------------------
    public int getReleaseNumber();
    
    /**
     *  Retrieves the level number of the external interface.
     *
     *  @return the level number of the external interface      */
    // --------------------------------------------------------
    public int getLevelNumber();
    
    /**
     *  Retrieves the patch number of the external interface.
     *
     *  @return the patch number of the external interface      */
    // --------------------------------------------------------
    public int getPatchNumber();

    /**
     *  Generates a string representation of this object.
     *
     *  @return A string representation of this object.                     */
    // --------------------------------------------------------
    public String toString();

    /**
     *  Generates a string representation of this object.
     *  <p>
     *  The string representation is similar to the one returned by before
     *  but hides some information based on the mask passed as an argument.
     *  </p>
     *
     *  @param mask         The mask to use for production the string representation
     *                      from the object.
     *  @return             A string representation of this object.          */
    // --------------------------------------------------------
    public String toString(int mask);
    
}
