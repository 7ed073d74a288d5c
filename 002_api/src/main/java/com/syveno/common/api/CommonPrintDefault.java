package com.syveno.common.api;

/**
 * A default Job Setting for the Open Common Services.
 * 
 * This corresponds to one Job Setting in the PrintDefaults
 * of the Open Common Services.
 */
public interface CommonPrintDefault extends CommonData
{
    /**
     * Retrieves the name of the default.
     *
     * @return  the name of the default.
     */
    // ---------------------------------------------------------------------
    public String getName();

    /**
     * Retrieves the value of the default.
     *
     * @return  the value of the default.
     */
    public String getValue();

    /**
     * Retrieves the value of the default in the given measurement unit.
     *
     * @param targetUnit    the measurement unit of the value,
     *                      or the current measurement unit if targetUnit is null.
     * @return  the value of the default.
     *
     * @throws UnsupportedOperationException if the type of the capability
     *                                       is not numeric, or if the value can not be represented
     *                                       in the given measurement unit
     */
    public String getValue(CommonUnit targetUnit) throws UnsupportedOperationException;
}
