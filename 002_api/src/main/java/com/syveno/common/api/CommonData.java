package com.syveno.common.api;

/**
 * The parent interface of all data classes provided by the XCPN.
 */
public interface CommonData
{
}
