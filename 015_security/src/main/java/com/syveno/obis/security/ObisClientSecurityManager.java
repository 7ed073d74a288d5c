/*
 * Holds one login's key material and uses it to protect client session UUIDs. The static factory
 * decodes the server's public key, loads the client keys and signature from a keys URL through
 * ObisSecurityManager, and uses the server version to decide whether anti-replay timing is added.
 * encryptUuid encrypts the UUID's UTF-8 text with the server public key. When anti-replay applies,
 * that text is the UUID, a separator and the whole seconds elapsed since loginRequestTimeNanos.
 * decryptUuid reverses the RSA step with the client private key and parses the decrypted text
 * directly as a UUID.
 */
package com.syveno.obis.security;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.UUID;

import javax.crypto.Cipher;

public class ObisClientSecurityManager {
    
    /**
     * Must be a System.nanoTime() reading from this JVM, because encodeUuid subtracts it from a
     * later nanoTime value; a reading from any other clock gives a meaningless elapsed time.
     */
    private final long loginRequestTimeNanos;
    private final PublicKey clientPublicKey;
    private final PrivateKey clientPrivateKey;
    private final PublicKey serverPublicKey;
    private final byte[] encodedClientSignature;
    private final boolean antiReplayRequired;
    
    private static final String UTF_8 = "UTF-8";
    
    /**
     * Any failure decoding the server key or loading the client key files propagates as
     * GeneralSecurityException or IOException, and no manager is built.
     */
    public static final ObisClientSecurityManager createManager(URL keysUrl,
                                                                long loginRequestTimeNanos,
                                                                byte[] encodedServerPublicKey,
                                                                String serverVersion)
        throws GeneralSecurityException, IOException     
    {
        // Create a key manager for the server's public key:
        ObisKeyManager keyManager = ObisKeyManager.createManager(ObisKeyType.Encryption);
        
        // Decode the public key of the server:
        PublicKey serverPublicKey = keyManager.decodePublicKey(encodedServerPublicKey); 
        
        // Create a security manager and retrieve the client public and private keys:
        ObisSecurityManager securityManager = ObisSecurityManager.createManager(keysUrl);
        byte[] encodedClientSignature = securityManager.getEncodedClientSignature();
        PublicKey clientPublicKey = securityManager.getClientPublicKey();
        PrivateKey clientPrivateKey = securityManager.getClientPrivateKey();
        
        // Is anti-replay attack measure required by the server?
        boolean antiReplayRequired = serverVersion.startsWith("1.0");
        
        // Create the security manager for the client:
        return new ObisClientSecurityManager(loginRequestTimeNanos,
                                                                          clientPublicKey,
                                                                          clientPrivateKey,
                                                                          serverPublicKey,
                                                                          antiReplayRequired,
                                                                          encodedClientSignature);
    }
    
    private ObisClientSecurityManager(long loginRequestTimeNanos,
                                      PublicKey clientPublicKey,
                                      PrivateKey clientPrivateKey,
                                      PublicKey serverPublicKey,
                                      boolean antiReplayRequired,
                                      byte[] encodedClientSignature)
    {
        this.loginRequestTimeNanos = loginRequestTimeNanos;
        this.clientPublicKey = clientPublicKey;
        this.clientPrivateKey = clientPrivateKey;
        this.serverPublicKey = serverPublicKey;
        this.encodedClientSignature = encodedClientSignature;
        this.antiReplayRequired = antiReplayRequired;
    }
    
    public byte[] getEncodedClientPublicKey() {
        return clientPublicKey.getEncoded();
    }
    
    public byte[] getEncodedClientSignature() {
        // Returns a copy, so callers cannot alter the stored signature bytes.
        return encodedClientSignature.clone();
    }
    
    public byte[] encryptUuid(UUID clientSessionUuid) throws GeneralSecurityException {
        byte[] encryptedClientSessionUuid;
        // Only encryption is serialized on this instance; decryptUuid builds its own Cipher
        // without locking.
        synchronized (this) {
            Cipher cipher = Cipher.getInstance(ObisKeyType.Encryption.cipherAlgorithm);
            // Encrypts for the server, so only the holder of the matching server private key can
            // recover the text.
            cipher.init(Cipher.ENCRYPT_MODE, serverPublicKey);
            byte[] encodedClientSessionUuid = encodeUuid(clientSessionUuid);
            encryptedClientSessionUuid = cipher.doFinal(encodedClientSessionUuid);
        }
        return encryptedClientSessionUuid;
    }
    
    public UUID decryptUuid(byte[] encryptedClientSessionUuid) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(ObisKeyType.Encryption.cipherAlgorithm);
        // Uses the client private key, so the input must have been encrypted with the client
        // public key; output from encryptUuid, which targets the server key, will not decrypt
        // here.
        cipher.init(Cipher.DECRYPT_MODE, clientPrivateKey);
        byte[] encodedClientSessionUuid = cipher.doFinal(encryptedClientSessionUuid);
        return decodeUuid(encodedClientSessionUuid);
    }
    
    public boolean getAntiReplayRequired() {
        return antiReplayRequired;
    }
    
    private final byte[] encodeUuid(UUID clientSessionUuid) {
        try {
            String uuidName = clientSessionUuid.toString();
            String patchedUuidName;
            if (antiReplayRequired) {
                long elapsedTimeNanos = System.nanoTime() - loginRequestTimeNanos;
                // Integer division truncates: 2,500,000,000 ns elapsed gives 2, so the encoded
                // text becomes the UUID followed by ":2".
                long elapsedTimeSecs = elapsedTimeNanos / 1000000000;
                String separator = ObisSecurityManager.ANTI_REPLAY_SEPARATOR;
                patchedUuidName = uuidName + separator + String.valueOf(elapsedTimeSecs);
            }
            else {
                patchedUuidName = uuidName;
            }
            return patchedUuidName.getBytes(UTF_8);
        }
        catch (UnsupportedEncodingException ex) {
            String msg = "Failed to encode the client session uuid - reason: " + ex.getMessage();
            throw new RuntimeException(msg, ex);
        }
    }
    
    private final UUID decodeUuid(byte[] encodedClientSessionUuid) {
        try {
            String uuidName = new String(encodedClientSessionUuid, UTF_8);
            // Text that is not a UUID makes UUID.fromString throw IllegalArgumentException, which
            // reaches the caller unchecked.
            return UUID.fromString(uuidName);
        }
        catch (UnsupportedEncodingException ex) {
            String msg = "Failed to decode the client session uuid - reason: " + ex.getMessage();
            throw new RuntimeException(msg, ex);
        }
    }
}
