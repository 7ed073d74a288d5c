package com.syveno.obis.security;

import java.io.IOException;
import java.security.KeyStore;

import javax.security.auth.DestroyFailedException;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Protection handler for using key stores.
 * 
 * This password handler stores the password in memory instead of 
 * querying it every time the password is required.
 * 
 * This handler has demand management of the password: It queries the password only if needed.
 */
public abstract class ObisProtectionHandler implements CallbackHandler {

    /**
     * Null until the first password callback, then holds the cached password until clearPassword
     * runs.
     */
    private KeyStore.PasswordProtection protectionParameter;
    
    protected ObisProtectionHandler() {
        protectionParameter = null;
    }
    
    /**
     * Before any callback this returns an empty array, never null. Afterwards it returns the
     * cached array itself, not a copy, so clearPassword also wipes arrays handed out earlier.
     */
    public char[] getPassword() {
        char [] password;
        if (protectionParameter != null) {
            password = protectionParameter.getPassword();
        }
        else {
            password = new char[0];
        }
        return password;
    }
    
    public void clearPassword() {
        if (protectionParameter != null) {
            try {
                protectionParameter.destroy();
            }
            catch (DestroyFailedException ex) {
                String msg;
                msg = "Failed to destroy the password - "
                    + "reason: " + ex.getMessage();
                throw new RuntimeException(msg, ex);
            }
            finally {
                // The cache is dropped even when destroy fails, so the next callback asks the
                // subclass again.
                protectionParameter = null;
            }
        }
    }
    
    @Override
    public final void handle(Callback[] callbacks)
        throws IOException, UnsupportedCallbackException
    {
        for (Callback callback : callbacks) {
            if (callback instanceof PasswordCallback) {
                PasswordCallback passwordCallback = (PasswordCallback) callback;
                // Only the first password callback reaches the subclass. Later callbacks are
                // answered from the cache.
                if (protectionParameter == null) {
                    // Let the subclass handle the password callback:
                    handlePasswordCallback(passwordCallback);
                    
                    // Create a protection parameter based on the password of the callback:
                    char[] password = passwordCallback.getPassword();
                    // PasswordProtection clones the array, so the cache does not change if the
                    // callback's copy is cleared.
                    protectionParameter = new KeyStore.PasswordProtection(password);
                }
                else {
                    // Set the password from the protection parameter:
                    char[] password = protectionParameter.getPassword();
                    passwordCallback.setPassword(password);
                }
            }
            else {
                // Any callback other than a password callback aborts the whole batch, even after
                // earlier callbacks in it were answered.
                String msg = "Don't know how to handle this callback: "
                           + callback.getClass().getName();
                throw new UnsupportedCallbackException(callback, msg);
            }
        }
    }
    
    protected abstract void handlePasswordCallback(PasswordCallback passwordCallback)
        throws IOException;
}
