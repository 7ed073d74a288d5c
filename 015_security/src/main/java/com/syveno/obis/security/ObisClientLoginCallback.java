/*
 * JAAS callback through which a handler sets, and a caller later reads, a client session UUID.
 */
package com.syveno.obis.security;

import java.util.UUID;

import javax.security.auth.callback.Callback;

public interface ObisClientLoginCallback extends Callback {
    
    public void setClientSessionUuid(UUID uuid);

    public UUID getClientSessionUuid();
}
