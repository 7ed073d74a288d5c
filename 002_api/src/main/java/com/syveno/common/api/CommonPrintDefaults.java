package com.syveno.common.api;

/**
 * The set of default Job Settings for the Open Common Services.
 */
public interface CommonPrintDefaults extends CommonDataMap<String, CommonPrintDefault>
{
}
