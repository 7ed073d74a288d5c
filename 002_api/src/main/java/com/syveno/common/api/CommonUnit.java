package com.syveno.common.api;

/**
 * Enumerates the list of possible measurement systems.
 */
public enum CommonUnit
{
    /**
     * Metric units.
     */
    SI,

    /**
     * Non-metric units.
     */
    US,
};
