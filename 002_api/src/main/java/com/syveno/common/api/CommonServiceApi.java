package com.syveno.common.api;

/**
 * The parent interface of all service classes in the XCPN Open Common Services.
 */
public interface CommonServiceApi
{
}
