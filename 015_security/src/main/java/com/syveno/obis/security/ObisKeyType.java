package com.syveno.obis.security;

/**
 * The type of the keys used for a particular kind of a cryptographic process.
 */
public enum ObisKeyType {
    // Key for signing:
    Signature("DSA", null),
    
    // Key for encrypting the client session uuid with the public key 
    // of the server and decrypting it with the private key of the client:
    Encryption("RSA", "RSA/ECB/OAEPWITHSHA1ANDMGF1PADDING"),
                        
    // Key for protecting the stored private key:
    Storage("AES", "AES");
    
    /** The algorithm of the key. */
    public final String keyAlgorithm;
    
    /**
     * The cipher algorithm used for encrypting with this key, 
     * or null if the key is used for signing. 
     */
    public final String cipherAlgorithm;
    
    /**
     * Signature has a null cipherAlgorithm, so it must never be used where a Cipher is built.
     */
    private ObisKeyType(String keyAlgorithm, String cipherAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
        this.cipherAlgorithm = cipherAlgorithm;
    }
}
