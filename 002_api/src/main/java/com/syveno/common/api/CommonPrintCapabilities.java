package com.syveno.common.api;

/**
 * The set of capabilities for the Open Common Services.
 */
public interface CommonPrintCapabilities extends CommonDataMap<String, CommonPrintCapability>
{
}
