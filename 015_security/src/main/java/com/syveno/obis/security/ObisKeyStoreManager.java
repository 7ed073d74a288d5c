package com.syveno.obis.security;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStore;

import javax.crypto.SecretKey;

/**
 * Wraps a JCEKS key store in which the store and every entry share the one password held by the
 * protection handler.
 */
public class ObisKeyStoreManager {

    private final ObisProtectionHandler protectionHandler;
    private final KeyStore keyStore;
    
    /**
     * JCEKS is used because, unlike JKS, it can hold secret-key entries.
     */
    private static final String KEY_STORE_TYPE = "jceks";

    private ObisKeyStoreManager(KeyStore keyStore, ObisProtectionHandler protectionHandler) {
        this.keyStore = keyStore;
        this.protectionHandler = protectionHandler;
    }

    void putSecretKey(SecretKey secretKey, String alias)
        throws GeneralSecurityException
    {
        // Create protection parameter for this entry:
        char[] password = protectionHandler.getPassword();
        // The entry password is the same one that protects the whole store in saveKeyStore.
        KeyStore.PasswordProtection protectionParameter = new KeyStore.PasswordProtection(password);
        
        // Create an entry of the secret key for the key store:
        KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(secretKey);
        
        // Set the created entry in the keystore:
        keyStore.setEntry(alias, secretKeyEntry, protectionParameter);
    } 

    SecretKey getSecretKey(String alias)
        throws GeneralSecurityException
    {
        // Create protection parameter for this entry:
        char[] password = protectionHandler.getPassword();
        KeyStore.PasswordProtection protectionParameter = new KeyStore.PasswordProtection(password);
        
        // Get the entry from the key store:
        KeyStore.Entry entry = keyStore.getEntry(alias, protectionParameter);
        // Any other entry kind ends in InvalidKeyException. A missing alias does too, because
        // getEntry then returns null.
        if (entry instanceof KeyStore.SecretKeyEntry) {
            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) entry;
            return secretKeyEntry.getSecretKey();
        } else {
            // Create a meaningful message for the exception:
            String msg = "The key store in the key store is not a secret key";
            throw new InvalidKeyException(msg);
        }
    }
    
    void saveKeyStore(File keyStoreFile) throws GeneralSecurityException, IOException {
        // Create a base output stream:
        OutputStream out = new FileOutputStream(keyStoreFile);
        try {
            // Create a buffered output stream:
            out = new BufferedOutputStream(out);

            // Store the entire key store in the file with the provided password:
            char[] password = protectionHandler.getPassword();
            // Closing in finally closes the buffered stream, which flushes it and then closes the
            // file stream beneath it.
            keyStore.store(out, password);
        }
        finally {
            out.close();
        }
    }

    void loadKeyStore(URL keyStoreUrl) throws GeneralSecurityException, IOException {
        // Create a base input stream:
        InputStream in = keyStoreUrl.openStream();
        try {
            // Create a buffered input stream:
            in = new BufferedInputStream(in);
            
            // Load the entire key store from the URL with the provided password:
            char[] password = protectionHandler.getPassword();
            // load replaces the empty store created in createManager with the contents read from
            // the URL.
            keyStore.load(in, password);
        }
        finally {
            in.close();
        }
    }
    
    static final ObisKeyStoreManager createManager(ObisProtectionHandler protectionHandler)
        throws GeneralSecurityException 
    {
        // Create a protection parameter for the key store builder:
        KeyStore.ProtectionParameter keyStoreProtectionParameter =
            new KeyStore.CallbackHandlerProtection(protectionHandler);
        
        // Create a key store builder:
        KeyStore.Builder keyStoreBuilder = KeyStore.Builder.newInstance(KEY_STORE_TYPE, null, keyStoreProtectionParameter);
        
        // Create a key store manager:
        KeyStore keyStore = keyStoreBuilder.getKeyStore();
        return new ObisKeyStoreManager(keyStore, protectionHandler);
    }
}
