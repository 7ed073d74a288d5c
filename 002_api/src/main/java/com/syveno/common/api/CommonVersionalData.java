package com.syveno.common.api;

/**
 * The parent interface of all Open Common Services data classes which have a version.
 */
public interface CommonVersionalData extends CommonData
{
    /**
     * Retrieves the version number of this versional data object.
     *
     * @return     the version number of this versional data object.
     */
    public long getVersionNumber();
}
