package com.syveno.obis.security;

import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;
import javax.security.auth.callback.PasswordCallback;

/**
 * Loads the client signature, the public key and the encrypted private key from one key folder,
 * and keeps them in memory.
 */
public class ObisSecurityManager {

    // The public key of the client:
    private final PublicKey clientPublicKey;
    
    // The private key of the client:    
    private final PrivateKey clientPrivateKey;
    
    // The client signature:
    private final byte[] encodedClientSignature;
    
    // Separator for the anti-replay elapsed time:
    public static final String ANTI_REPLAY_SEPARATOR = ":";
    
    // The names of the key files:
    private static final String ENCODED_SIGNATURE = "key0.dat";
    private static final String ENCODED_PUBLIC_KEY = "key1.dat";
    private static final String ENCRYPTED_PRIVATE_KEY = "key2.dat";
    private static final String PASSWORD_PROTECTED_SECRET_KEY = "key3.dat";
    private static final String SCRAMBLED_PASSWORD = "key4.dat";

    /**
     * Creates a security manager.
     * 
     * @param clientPublicKey The public key of the client.
     * @param clientPrivateKey The private key of the client.
     * @param encodedClientSignature The client signature.
     */
    private ObisSecurityManager(PublicKey clientPublicKey,
                                PrivateKey clientPrivateKey,
                                byte[] encodedClientSignature)
    {
        this.clientPublicKey = clientPublicKey;
        this.clientPrivateKey = clientPrivateKey;
        // The signature array is kept as passed in. Only the getter hands out copies.
        this.encodedClientSignature = encodedClientSignature;
    }
    
    /**
     * Returns the public key of the client.
     * 
     * @return The public key of the client.
     */
    public PublicKey getClientPublicKey() {
        return clientPublicKey;
    }
    
    /**
     * Returns the private key of the client.
     * 
     * @return The private key of the client.
     */
    public PrivateKey getClientPrivateKey() {
        return clientPrivateKey;
    }
    
    /**
     * Gets the client public key.
     * 
     * @return The client public key.
     */
    public byte[] getEncodedClientPublicKey() {
        return clientPublicKey.getEncoded(); 
    }

    /**
     * Gets the signature of the client.
     * 
     * @return A copy of the signature of the client.
     */
    public byte[] getEncodedClientSignature() {
        return encodedClientSignature.clone();
    }
    
    /**
     * Creates and initializes a security manager using the following keys:
     * - Signature
     * - Public key
     * - Private key (encrypted)
     * in the provided URL.
     * 
     * @param keysUrl The URL to the folder where the keys are located.
     * 
     * @return A security manager.
     */
    public static final ObisSecurityManager createManager(final URL keysUrl)
        throws GeneralSecurityException, IOException 
    {
        // The key files and the password file:
        URL encodedSignatureUrl = new URL(keysUrl, ENCODED_SIGNATURE);
        // Relative resolution replaces the last path segment of keysUrl, so the folder URL needs a
        // trailing slash. For example, file:/keys/ gives file:/keys/key1.dat, but file:/keys gives
        // file:/key1.dat.
        URL encodedPublicKeyUrl = new URL(keysUrl, ENCODED_PUBLIC_KEY);
        URL encryptedPrivateKeyUrl = new URL(keysUrl, ENCRYPTED_PRIVATE_KEY);
        URL passwordProtectedSecretKeyUrl = new URL(keysUrl, PASSWORD_PROTECTED_SECRET_KEY);
        
        // Create a protection handler, which unscrambles a scrambled file and 
        // calculates the password protecting the key store: 
        ObisProtectionHandler protectionHandler = new ObisProtectionHandler() {
            @Override
            protected void handlePasswordCallback(PasswordCallback passwordCallback)
                throws IOException
            {
                // The password file is read only when the key store asks for a password. Because
                // the handler caches the answer, this happens at most once per handler.
                URL scrambledPasswordUrl = new URL(keysUrl, ObisSecurityManager.SCRAMBLED_PASSWORD);
                byte[] encodedPassword = ObisSecurityUtilities.loadBytes(scrambledPasswordUrl);
                char[] password = ObisSecurityUtilities.decodePassword(encodedPassword);
                passwordCallback.setPassword(password);
            }
        };
        
        // Load the client signature:
        byte[] encodedClientSignature = ObisSecurityUtilities.loadBytes(encodedSignatureUrl);
        
        // Create a key manager and use it to load the public and private keys into memory:
        ObisKeyManager keyManager = ObisKeyManager.createManager(ObisKeyType.Encryption);
        PublicKey clientPublicKey = keyManager.loadPublicKey(encodedPublicKeyUrl);
        // This must run before loadPrivateKey, because the AES key loaded here decrypts the
        // private key file.
        SecretKey clientSecretKey = keyManager.loadSecretKey(passwordProtectedSecretKeyUrl, protectionHandler);
        PrivateKey clientPrivateKey = keyManager.loadPrivateKey(encryptedPrivateKeyUrl, clientSecretKey);
        
        // Remove the password from computer memory:
        protectionHandler.clearPassword();
        
        // Create the security manager holding the client keys and signature:
        return new ObisSecurityManager(clientPublicKey, clientPrivateKey, encodedClientSignature);
    }
}
