package com.syveno.obis.security;

/**
 * The level of protection on the server.
 */
public enum ObisServerSecurityLevel {
    /** Security enabled. */
    Enabled,
    
    /** Security disabled. */
    Disabled;
}
