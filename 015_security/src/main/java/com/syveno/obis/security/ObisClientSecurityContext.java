/*
 * Read-only view of a client session UUID, its encrypted bytes, and an encoded server public key.
 */
package com.syveno.obis.security;

import java.util.UUID;

public interface ObisClientSecurityContext {
    
    public UUID getClientSessionUuid();
    
    public byte[] getEncryptedClientSessionUuid();
    
    public byte[] getEncodedServerPublicKey();
}
