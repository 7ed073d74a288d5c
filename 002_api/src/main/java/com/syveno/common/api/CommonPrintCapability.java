package com.syveno.common.api;

/**
 * Represents one capability of the Open Common Services.
 * This corresponds to either one Job Setting or
 * one Queue Setting in the PrintCapabilities of the Open Common Services.
 */
public interface CommonPrintCapability extends CommonData
{
    /**
     * Retrieves the name of the capability.
     * 
     *  @return the name of the capability.     */
    // ---------------------------------------------------------------------
    public String getName();

    /**
     * Retrieves the data type of the capability.
     * 
     *  @return the data type of the capability.    */
    // ---------------------------------------------------------------------
    public CommonDataType getType();

    /**
     * Retrieves the list of values for the capability.
     *
     * @return the list of values for the capability.   */
    // ---------------------------------------------------------------------
    public String[] getValueList();

    /**
     * Retrieves the list of values for the capability.
     *
     * @param targetUnit    the measurement unit of the list of values,
     *                      or the current measurement unit if targetUnit is null.
     * @return  the list of values for the capability.
     *
     * @throws UnsupportedOperationException if the type of the capability is
     *                                       not numeric, resource or resource list,
     *                                       or if the value can not be represented in the given measurement unit.
     */
    public String[] getValueList(CommonUnit targetUnit) throws UnsupportedOperationException;
}
