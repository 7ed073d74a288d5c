/*
 * Signs and verifies the encoded bytes of a client public key with SHA1withDSA. createManager
 * loads the signature public key from a classpath resource through ObisKeyManager and keeps it for
 * the instance's lifetime. verify checks a client key's signature against that stored key, while
 * sign takes the signing private key as an argument, so the instance never holds a private key.
 * The server security manager creates one per login and calls verify.
 */
package com.syveno.obis.security;

import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/**
 * This class implement the functionality to sign/verify using public/private keys
 */
public class ObisSignatureManager {
	
	/**
	 * The signature public key
	 */
	private final PublicKey signaturePublicKey;
	
	/**
	 * The location of the file containing the encoded signature key
	 */
	private final static String ENCODED_SIGNATURE_PUBLIC_KEY = "com/syveno/obis/security/key1.dat";
	
	/**
	 * The algorithm to be used for signature
	 */
	private final static String SIGNATURE_ALGORITHM = "SHA1withDSA";
	
	/**
	 * Create the signature manager
	 */
	private ObisSignatureManager(final PublicKey signaturePublicKey){
		// Every verify call on this instance checks signatures against this key.
		this.signaturePublicKey = signaturePublicKey;
	}
	
	/**
     * Sign a public key using a private one
     * @param clientPublicKey the client public key to sign
     * @param signaturePrivateKey the signature private key
     * @return the client public key signed
     * @throws GeneralSecurityException if failed to sign the client public key
     */
    public byte[] sign(final PublicKey clientPublicKey, final PrivateKey signaturePrivateKey)
    		throws GeneralSecurityException{
 
    	// A new Signature object on each call keeps no signing state in the manager between calls.
    	final Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
    	
    	signature.initSign(signaturePrivateKey);
    	
    	// The key's getEncoded bytes are signed, so verify must be given a key with the same
    	// encoding to match.
    	final byte[] encodedClientPublicKey = clientPublicKey.getEncoded();
    	
    	signature.update(encodedClientPublicKey);
    	return signature.sign();
    }
    
    /**
     * Verify a signed public key using the signature public key
     * @param clientPublicKey the client public key to verify
     * @param encodedSignature the encoded signed client public key
     * @return <code>true</code> if the signature is ok, <code>false</code> otherwise
     * @throws GeneralSecurityException if failed to verify the signed client public key
     */
    public boolean verify(final PublicKey clientPublicKey, final byte[] encodedSignature)
    		throws GeneralSecurityException{
 
    	final Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
    	
    	// The stored signature public key is used, not the client key passed in.
    	signature.initVerify(signaturePublicKey);
    	
    	final byte[] encodedClientPublicKey = clientPublicKey.getEncoded();
    	
    	signature.update(encodedClientPublicKey);
    	
    	// Returns false for a signature that does not match, while signature bytes that are not
    	// properly encoded make Signature.verify throw SignatureException.
    	return signature.verify(encodedSignature);
    }
    
    /**
     * Create the Signature Manager
     * @return the signature manager
     * @throws GeneralSecurityException if failed to create the signature manager
     */
    public static final ObisSignatureManager createManager() throws GeneralSecurityException{
    	
	    // The resource path has no leading slash and is resolved from the classpath root by this
	    // class's loader; getResource returns null when the resource is absent.
	    final ClassLoader classLoader = ObisSignatureManager.class.getClassLoader();
        final URL encodedSignaturePublicKeyUrl = 
        		classLoader.getResource(ENCODED_SIGNATURE_PUBLIC_KEY);
         
        if(encodedSignaturePublicKeyUrl != null){
        
        	final ObisKeyManager keyManager = ObisKeyManager.createManager(ObisKeyType.Signature);
 
        	// A read failure becomes GeneralSecurityException carrying only this message.
        	try {
				final PublicKey signaturePublicKey = keyManager.loadPublicKey(encodedSignaturePublicKeyUrl);
				return new ObisSignatureManager(signaturePublicKey);
			} catch (IOException ex) {
				final String msg = "Could not load the encoded data of the signature public key";
				throw new GeneralSecurityException(msg);
			}
        }
        
        // Reached only when the resource was not found on the classpath.
        final String msg = "Could not find the file containing the encoded signature public key.";
        throw new GeneralSecurityException(msg);
    }
}
