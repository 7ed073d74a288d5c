/*
 * Issues client session UUIDs at login and reads them back on later requests. createManager
 * chooses one of two subclasses from the security level. When security is on, the manager
 * generates its own key pair. At login it decodes the client public key, checks the key's
 * signature against the bundled signature key, gets a session UUID through a LoginCallback sent to
 * the caller's handler, and encrypts the UUID's UTF-8 text with the client key. getUuid decrypts
 * incoming bytes with the server private key and passes the UUID to the handler in an
 * AuthenticationCallback; when security is off, the UUID text travels as plain UTF-8 bytes.
 */
package com.syveno.obis.security;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Date;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class implements the functions to enabled the enforcement of security for client-server communications:
 * <ul>
 * <li>Generation of the encoded UUID in case of authentication</li>
 * <li>Decode of the encoded UUID in case of authentication</li>
 * </ul>
 */
public abstract class ObisServerSecurityManager {

	/**
	 * The anti-replay attack is enabled?
	 */
	public static final boolean ANTI_REPLAY_ENABLED = false;
	
	/**
	 * The maximum allowed time gap between the local time and the received time 
	 * in order to consider valid the request
	 */
	private static final long MAX_TIME_GAP_SECS = 60;
	
	/**
	 * The encoding used for UUID names
	 */
	private static final String UTF_8 = "UTF-8";
	
	/**
	 * Create a security manager based on the configured security level
	 * @param securityLevel the security level
	 * @return the security manager
	 */
	public static final ObisServerSecurityManager createManager(final ObisServerSecurityLevel securityLevel){
		
		// Both branches assign manager or throw, so it is never returned unset.
		ObisServerSecurityManager manager;

		// The level is compared by identity, so every other value, null included, gets the
		// disabled manager.
		if(securityLevel == ObisServerSecurityLevel.Enabled){
			
			try {
				// Each call with Enabled generates a fresh key pair, so a manager can only decrypt
				// bytes encrypted with the public key that this same instance handed out.
				final ObisKeyManager keyManager = ObisKeyManager.createManager(ObisKeyType.Encryption);
				final KeyPair serverKeyPair = keyManager.generateKeyPair();
				final PublicKey serverPublicKey = serverKeyPair.getPublic();
				final PrivateKey serverPrivateKey = serverKeyPair.getPrivate();
				manager = new EnabledSecurityManager(serverPublicKey, serverPrivateKey);
			} catch (GeneralSecurityException ex) {
				final String msg = "Failed to create the server security keys - " + ex.getMessage();
				logger.error(msg);
				throw new IllegalStateException(msg, ex);
			}
			
		} else {
			
			manager = new DisabledSecurityManager();
		}
		
		return manager;
	}
	
	/**
	 * Create the security manager
	 */
	protected ObisServerSecurityManager(){
		// Both subclasses call super(), so this banner is logged once for every manager created.
		logger.info("==============================================");
		logger.info("");
		logger.info("Obis security manager");
		logger.info("");
		logger.info(new Date());
		logger.info("");
		logger.info("==============================================");
	}
	
	/**
	 * Checks if security is enabled or not
	 * @return <code>true</code> if security is enabled, <code>false</code> otherwise
	 */
	public abstract boolean isSecurityEnabled();
	
	/**
	 * Create the security context for the client. This method is invoked by the server in response to a login request
	 * from the client.
	 * @param encodedClientPublicKey the encoded client public key to be used to encrypt the UUID or <code>null</code> 
	 * if the security is not enabled
	 * @param encodedClientSignature the client signature of the client public key or <code>null</code> if the security
	 * is not enabled
	 * @param callbackHandler the callback handler to be used to obtain the client UUID. This handler must be able to 
	 * handle an {@linkplain ObisClientLoginCallback} callback
	 * @return the client security context
	 */
	public abstract ObisClientSecurityContext createUuid(final byte[] encodedClientPublicKey, 
			final byte[] encodedClientSignature, final CallbackHandler callbackHandler) throws GeneralSecurityException;
	
	/**
	 * Retrieve the client session UUID
	 * @param encryptedClientSessionUuid the encrypted client session UUID or <code>null</code> if the security
	 * is not enabled 
	 * @param callbackHandler the callback handler to be used to set the logged in elapsed time. This handler must
	 * be able to handler a {@linkplain ObisClientAuthenticationCallback} callback
	 * @return the client session UUID
	 */
	public abstract UUID getUuid(final byte[] encryptedClientSessionUuid, final CallbackHandler callbackHandler) 
			throws GeneralSecurityException;
	
	/**
	 * Encode the UUID of the client session
	 * @param clientSessionUuid the client session UUID
	 * @return the encoded UUID
	 */
	private static final byte[] encodeUuid(final UUID clientSessionUuid) throws UnsupportedEncodingException{
		
    	// The canonical 36-character text, e.g. "123e4567-e89b-12d3-a456-426614174000", is all
    	// ASCII, so UTF-8 gives exactly 36 bytes.
    	final String uuidName = clientSessionUuid.toString();
    	return uuidName.getBytes(UTF_8);
	}
	
	/**
	 * This security manager is instantiated in the following cases:
	 * <ul>
	 * <li>the security is enabled</li>
	 * </ul> 
	 */
	private static class EnabledSecurityManager extends ObisServerSecurityManager {
		
		/**
		 * The server public key
		 */
		private final PublicKey serverPublicKey;
		
		/**
		 * The server private key
		 */
		private final PrivateKey serverPrivateKey;
		
		/**
		 * Create the security manager
		 * @param serverPublicKey the server public key
		 * @param serverPrivateKey the server private key
		 */
		EnabledSecurityManager(final PublicKey serverPublicKey, final PrivateKey serverPrivateKey){
			
			super();
			
			// Both keys live as long as the manager: the public one reaches clients through
			// SecurityContext, and the private one decrypts in getUuid.
			this.serverPublicKey = serverPublicKey;
			this.serverPrivateKey = serverPrivateKey;
			
			logger.info("The security is enabled");
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean isSecurityEnabled(){
			return true;
		}
				
		/**
		 * {@inheritDoc}
		 */
		@Override
		public ObisClientSecurityContext createUuid(final byte[] encodedClientPublicKey, final byte[] encodedClientSignature, 
				final CallbackHandler callbackHandler) throws GeneralSecurityException {
			
			final String errorMsg = "Access denied - ";
			
			// A login with either value missing is refused before any decoding or callback takes
			// place.
			if((encodedClientPublicKey == null) || (encodedClientSignature == null)){
				final String msg = errorMsg + "No client public key or not client signature was found";
				logger.error(msg);
				throw new GeneralSecurityException(msg);
			}
			
			try {
				
				// The client key is decoded as the Encryption key type, the same type whose cipher
				// algorithm encryptUuid later uses with this key.
				final ObisKeyManager keyManager = ObisKeyManager.createManager(ObisKeyType.Encryption);
				final PublicKey clientPublicKey = keyManager.decodePublicKey(encodedClientPublicKey);

				final ObisSignatureManager signatureManager = ObisSignatureManager.createManager();
				
				// The signature is checked against the bundled signature public key, not against
				// the client key, so only client keys signed with the matching signature private
				// key get through.
				final boolean clientSignatureVerified = signatureManager.verify(clientPublicKey, encodedClientSignature);
				// This GeneralSecurityException is not caught by the clauses below, so it reaches
				// the caller without the "Access denied - " prefix, and no UUID is created.
				if(!clientSignatureVerified){
					final String msg = "Invalid client signature";
					logger.debug("Client signature could not be verified");
					throw new GeneralSecurityException(msg);
				}
				
				logger.debug("Client signature could be verified");
				
				// LoginCallback starts with a random UUID, so a handler that does not call
				// setClientSessionUuid still yields a fresh session UUID; the handler may replace
				// it with its own.
				final LoginCallback loginCallback = new LoginCallback();
				final Callback[] callbacks = new Callback[]{loginCallback};
				callbackHandler.handle(callbacks);
				final UUID clientSessionUuid = loginCallback.getClientSessionUuid();
				
				if(logger.isDebugEnabled()){
					logger.debug("Client logged-in - " + clientSessionUuid);
				}
				
				// Encrypted with the client's key, so only the holder of the client private key
				// can read the UUID bytes sent back.
				final byte[] encryptedClientSessionUuid = encryptUuid(clientSessionUuid, clientPublicKey);
			
				// The context holds the plain UUID for the server, plus the encrypted UUID and the
				// encoded server public key for the client, which encrypts later requests with
				// that key.
				return new SecurityContext(clientSessionUuid, 
						encryptedClientSessionUuid, serverPublicKey);
				
			} catch (UnsupportedCallbackException ex) {
				
				final String msg = errorMsg + ex.getMessage();
				logger.error(msg);
				throw new GeneralSecurityException(msg, ex);
				
			} catch (IOException ex) {
				
				final String msg = errorMsg + ex.getMessage();
				logger.error(msg);
				throw new GeneralSecurityException(msg, ex);
			} 
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public UUID getUuid(final byte[] encryptedClientSessionUuid, final CallbackHandler callbackHandler) 
				throws GeneralSecurityException {
			
			try{
				
				// Uses the same cipher algorithm as encryptUuid, but with this manager's private
				// key, so the bytes must have been encrypted with the public key from this
				// manager's SecurityContext.
				final Cipher cipher = Cipher.getInstance(
	    				ObisKeyType.Encryption.cipherAlgorithm);
	    		
	    		cipher.init(Cipher.DECRYPT_MODE, serverPrivateKey);

				// Decryption failures such as a wrong key are GeneralSecurityException subtypes;
				// no clause below catches them, so they reach the caller unchanged.
				final byte[] encodedClientSessionUuid = cipher.doFinal(encryptedClientSessionUuid);
				
				final String patchedUuidName = new String(encodedClientSessionUuid, UTF_8);
				// With exactly two parts the text before the colon is the UUID, e.g. "<uuid>:42"
				// gives "<uuid>". Any other count keeps the whole text. Because split drops
				// trailing empty pieces, "<uuid>:" yields one part and is kept whole.
				final String[] patchedParts = patchedUuidName.split(":");
				final String uuidName;
				if(patchedParts.length != 2){
					uuidName = patchedUuidName;
				} else {
					uuidName = patchedParts[0];
				}
				// Malformed text makes UUID.fromString throw IllegalArgumentException, which the
				// first catch clause rewraps.
				final UUID clientSessionUuid = UUID.fromString(uuidName);
				
				// The handler gets the decrypted UUID and may set the logged-in elapsed time on
				// the callback; the method itself returns only the UUID.
				final AuthenticationCallback authenticationCallback = new AuthenticationCallback(clientSessionUuid);
				final Callback[] callbacks = new Callback[]{authenticationCallback};
				callbackHandler.handle(callbacks);
				
				return clientSessionUuid;
				
			} catch (IllegalArgumentException ex){
				final String msg = "Illegal argument - " + ex.getMessage();
				logger.error(msg);
				throw new GeneralSecurityException(msg, ex);
			} catch (UnsupportedEncodingException ex) {
				final String msg = "Encoding (" + UTF_8 + ") not supported - " + ex.getMessage();
				logger.error(msg);
				throw new GeneralSecurityException(msg, ex);
			} catch (IOException ex) {
				final String msg = "Authentication failed - " + ex.getMessage();
				logger.error(msg);
				throw new GeneralSecurityException(msg, ex);
			} catch (UnsupportedCallbackException ex) {
				final String msg = "Authentication callback not supported - " + ex.getMessage();
				logger.error(msg);
				throw new GeneralSecurityException(msg, ex);
			} 
		}
		
		/**
		 * Encrypt the client session UUID
		 * @param clientSessionUuid the client session UUID
		 * @param clientPublicKey the client public key
		 * @return the encrypted UUID
		 * @throws GeneralSecurityException
		 */
		private final byte[] encryptUuid(final UUID clientSessionUuid, final PublicKey clientPublicKey) 
				throws GeneralSecurityException {
			
			try {
								
				// The UUID text is encoded first and then encrypted whole in a single doFinal
				// call.
				final byte[] encodedClientSessionUuid = encodeUuid(clientSessionUuid);
								
				final Cipher cipher = Cipher.getInstance(
	    				ObisKeyType.Encryption.cipherAlgorithm);
	    		
	    		cipher.init(Cipher.ENCRYPT_MODE, clientPublicKey);
				return cipher.doFinal(encodedClientSessionUuid);
				
			} catch (UnsupportedEncodingException ex) {
				
				final String msg = "Encoding failed - reason: " + ex.getMessage();
				logger.error(msg);
				throw new GeneralSecurityException(msg, ex);
			} 
		}
	}
	
	/**
	 * This security manager is instantiated in the following cases:
	 * <ul>
	 * <li>the security enforcement is disabled</li>
	 * </ul> 
	 */
	private static class DisabledSecurityManager extends ObisServerSecurityManager {

		/**
		 * Create the security manager
		 */
		DisabledSecurityManager(){
			
			// Shares the base constructor's banner; no keys are created for this variant.
			super();
			
			logger.info("The security is disabled");
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean isSecurityEnabled(){
			return false;
		}
				
		/**
		 * {@inheritDoc}
		 */
		@Override
		public ObisClientSecurityContext createUuid(final byte[] encodedClientPublicKey, final byte[] encodedClientSignature, 
				final CallbackHandler callbackHandler) throws GeneralSecurityException {
			
			try {
				// No key or signature is checked; the UUID comes only from the LoginCallback,
				// random unless the handler sets one.
				final LoginCallback loginCallback = new LoginCallback();

				final Callback[] callbacks = new Callback[]{loginCallback};
				callbackHandler.handle(callbacks);
				final UUID clientSessionUuid = loginCallback.getClientSessionUuid();
				
				if(logger.isDebugEnabled()){
					logger.debug("Client logged-in - " + clientSessionUuid);
				}
				
				// The plain UTF-8 text goes into the context's encrypted-UUID slot, and the
				// two-argument constructor leaves the server key null.
				final byte[] encodedClientSessionUuid = encodeUuid(clientSessionUuid);
			
				return new SecurityContext(clientSessionUuid, 
						encodedClientSessionUuid);
				
			} catch (UnsupportedCallbackException ex) {
				final String msg = "Login handler not available - " + ex.getMessage();
				logger.error(msg);
				throw new GeneralSecurityException(msg, ex);
			} catch (IOException ex) {
				final String msg = "Login error - " + ex.getMessage();
				logger.error(msg);
				throw new GeneralSecurityException(msg, ex);
			} 
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public UUID getUuid(final byte[] encodedClientSessionUuid, final CallbackHandler callbackHandler) 
				throws GeneralSecurityException {
			
			try{
				// The bytes must be the bare UUID text. Unlike the enabled path, there is no colon
				// splitting, so "<uuid>:42" fails to parse and is rewrapped below.
				final String uuidName = new String(encodedClientSessionUuid, UTF_8);
				final UUID clientSessionUuid = UUID.fromString(uuidName);
				
				final AuthenticationCallback authenticationCallback = new AuthenticationCallback(clientSessionUuid);
				final Callback[] callbacks = new Callback[]{authenticationCallback};
				callbackHandler.handle(callbacks);
				
				return clientSessionUuid;
								
			} catch (IllegalArgumentException ex){
				// Covers UUID.fromString rejecting the text.
				final String msg = "Cannot decode the client UUID - " + ex.getMessage();
				logger.error(msg);
				throw new GeneralSecurityException(msg, ex);
			} catch (UnsupportedCallbackException ex) {
				final String msg = "Client authentication not supported - " + ex.getMessage();
				logger.error(msg);
				throw new GeneralSecurityException(msg, ex);
			} catch (IOException ex) {
				final String msg = "Client authentication failed - " + ex.getMessage();
				logger.error(msg);
				throw new GeneralSecurityException(msg, ex);
			} 
		}
	}
	
	/**
	 * Security context for a client: encapsulate all the details about the security settings for a client
	 */
	private static class SecurityContext implements ObisClientSecurityContext {

		/**
		 * UUID of the client session
		 */
		private final UUID clientSessionUuid;
		
		/**
		 * The encrypted UUID
		 */
		private final byte[] encryptedClientSessionUuid;
		
		/**
		 * The encoded server public key
		 */
		private final byte[] encodedServerPublicKey;
				
		/**
		 * Create the security context for the client
		 * @param clientSessionUuid UUID of the client session
		 * @param encryptedClientSessionUuid the encrypted UUID
		 * @param serverPublicKey the server public key
		 */
		private SecurityContext(final UUID clientSessionUuid, final byte[] encryptedClientSessionUuid,
				final PublicKey serverPublicKey){
			
			// The server key is stored in encoded form, read once when the context is built.
			this.clientSessionUuid = clientSessionUuid;
			this.encryptedClientSessionUuid = encryptedClientSessionUuid;
			this.encodedServerPublicKey = serverPublicKey.getEncoded();
		}
		
		/**
		 * Create the security context for the client
		 * @param clientSessionUuid UUID of the client session
		 * @param encodedClientSessionUuid the encoded (but not encrypted) UUID
		 */
		private SecurityContext(final UUID clientSessionUuid, final byte[] encodedClientSessionUuid) {
			
			this.clientSessionUuid = clientSessionUuid;
			// For disabled security, so getEncodedServerPublicKey returns null for this context.
			this.encryptedClientSessionUuid = encodedClientSessionUuid;
			this.encodedServerPublicKey = null;
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public UUID getClientSessionUuid(){
			return clientSessionUuid;
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public byte[] getEncryptedClientSessionUuid(){
			// Returns a copy, so callers cannot alter the stored bytes and each call gets a fresh
			// array.
			return encryptedClientSessionUuid.clone();
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public byte[] getEncodedServerPublicKey(){
			// Null only for contexts built with the two-argument constructor.
			return encodedServerPublicKey != null ? encodedServerPublicKey.clone() : null;
		}
	}
	
	/**
	 * Provide the callback to set/get the UUID of the client
	 */
	private static class LoginCallback implements ObisClientLoginCallback {
		
		private UUID clientSessionUuid;
		
		private LoginCallback(){
			// Default value, so the login still yields a session UUID when the handler never sets
			// one.
			clientSessionUuid = UUID.randomUUID();
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setClientSessionUuid(final UUID clientSessionUuid){
			// Lets the handler replace the default random UUID; createUuid reads this value back
			// after handle returns.
			this.clientSessionUuid = clientSessionUuid;
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public UUID getClientSessionUuid(){
			return clientSessionUuid;
		}
	}

	/**
	 * Provide the callback to authenticate a client during a connection
	 */
	private static class AuthenticationCallback implements ObisClientAuthenticationCallback {
		
		private final UUID clientSessionUuid;
		private int elapsedLoggedInTimeSecs;
		
		AuthenticationCallback(final UUID clientSessionUuid){
			// The elapsed time stays 0 unless the handler calls setLoggedInElapsedTimeSecs.
			this.clientSessionUuid = clientSessionUuid;
			elapsedLoggedInTimeSecs = 0;
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public UUID getClientSessionUuid(){
			return clientSessionUuid;
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setLoggedInElapsedTimeSecs(final int timeSecs){
			this.elapsedLoggedInTimeSecs = timeSecs;
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getLoggedInElapsedTimeSecs(){
			return elapsedLoggedInTimeSecs;
		}
	}
	
	/**
	 * Reference to the logger
	 */
	private final static Logger logger = LogManager.getLogger(ObisServerSecurityManager.class);
}
