/*
 * JAAS callback that exposes a client session UUID and carries a logged-in elapsed time in
 * seconds.
 */
package com.syveno.obis.security;

import java.util.UUID;

import javax.security.auth.callback.Callback;

public interface ObisClientAuthenticationCallback extends Callback {
    
    public UUID getClientSessionUuid();
    
    public void setLoggedInElapsedTimeSecs(int seconds);
    
    public int getLoggedInElapsedTimeSecs();
}
