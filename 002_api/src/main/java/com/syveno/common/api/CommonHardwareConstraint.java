package com.syveno.common.api;

public interface CommonHardwareConstraint extends CommonData
{
    /**
     * Retrieves the name of the attribute which is constrained.
     *
     * @return the name of the constrained attribute   */
    public String getName();

    public CommonDataType getType();

    public String getValue();

    /**
     * Gives the same value as getValue(), expressed in the given measurement unit. It may throw
     * UnsupportedOperationException.
     */
    public String getValue(CommonUnit targetUnit) throws UnsupportedOperationException;
}
