package com.syveno.obis.security;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * Generates, loads and saves the keys of one ObisKeyType. A private key is written to disk
 * encrypted with an AES secret key, and that secret key is kept in a password-protected key store.
 */
public class ObisKeyManager {
    
    // Algorithms for handling the keys:
    private final String keyAlgorithm;
    
    // Algorithm for storing the keys:
    private final String storageKeyAlgorithm;
    private final String storageCipherAlgorithm;
    
    // Alias of the entry in the key store:
    private final String keyStoreAlias;
    
    /**
     * Creates a key manager.
     * 
     * @param keyType The type of the keys managed by this manager.
     */
    private ObisKeyManager(ObisKeyType keyType) {
        // The key algorithm comes from the chosen type, for example "RSA" for Encryption and "DSA"
        // for Signature.
        keyAlgorithm = keyType.keyAlgorithm;
        
        // The storage algorithms protect the keys saved to disk:
        storageKeyAlgorithm = ObisKeyType.Storage.keyAlgorithm;
        // The storage transformation is the bare name "AES", so the provider's default mode and
        // padding apply. loadPrivateKey and savePrivateKey must use the same transformation, or
        // stored keys will not decrypt.
        storageCipherAlgorithm = ObisKeyType.Storage.cipherAlgorithm;
        
        // The alias is necessary in case multiple key entries are saved in the key store:
        keyStoreAlias = keyType.name();
    }
    
    // ======= Key generation ======
    
    /**
     * Generates a pair of keys.
     * 
     * @return A pair of keys.
     */
    public KeyPair generateKeyPair() throws GeneralSecurityException {
            // No initialize call is made, so the provider's default key size for the algorithm is
            // used.
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(keyAlgorithm);
            return keyPairGenerator.generateKeyPair();
    }
    
    // ======= Loading keys ======
    
    /**
     * Loads a public key for encoding.
     * 
     * @param encodedPublicKeyUrl The URL to read the encoded public key.
     * 
     * @return A public key for encoding.
     */
    public PublicKey loadPublicKey(URL encodedPublicKeyUrl)
        throws GeneralSecurityException, IOException 
    {
        // Read the encoded public key from the file as a sequence of bytes:
        byte[] encodedPublicKey = ObisSecurityUtilities.loadBytes(encodedPublicKeyUrl);
        
        // Decode the public key:
        PublicKey publicKey = decodePublicKey(encodedPublicKey); 
        
        // This reads the format savePublicKey writes, which is the raw bytes of
        // PublicKey.getEncoded().
        return publicKey;
    }
    
    /**
     * Decodes a public key.
     *
     * This method does the same work as loadPublicKey, but it does not need URL as parameter. 
     * 
     * @param encodedPublicKey The encoded public key.
     * 
     * @return A public key for encoding.
     */
    public PublicKey decodePublicKey(byte[] encodedPublicKey) 
     throws GeneralSecurityException {
        // Create an X.509 specification of the key:
        EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(encodedPublicKey);
        
        // Create a key factory for this algorithm:
        KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);
        
        // Generate a public key:
        PublicKey publicKey = keyFactory.generatePublic(encodedKeySpec);
        
        // Accepts only X.509 SubjectPublicKeyInfo bytes, the format PublicKey.getEncoded()
        // produces. Other input throws InvalidKeySpecException.
        return publicKey;
    }
    
    /**
     * Saves a public key for encoding.
     * 
     * @param publicKey The public key for encoding.
     * @param encodedPublicKeyFile The file to save the encoded public key.
     */
    public void savePublicKey(PublicKey publicKey, File encodedPublicKeyFile)
        throws GeneralSecurityException, IOException 
    {
        // Encode the public key:
        byte[] encodedPublicKey = publicKey.getEncoded();
        
        // Save the encoded public key to the file as a sequence of bytes:
        ObisSecurityUtilities.saveBytes(encodedPublicKey, encodedPublicKeyFile);
    }

    /**
     * Loads a secret key for storing asymmetric keys to disk.
     * 
     * @param passwordProtectedSecretKeyUrl The URL to read the 
     *        password protected encoded secret key.
     * @param protectionHandler The protection handler, which controls the password.
     *        If the store password is undefined, the handler will query the password. 
     * 
     * @return The secret key.
     */
    public SecretKey loadSecretKey(URL passwordProtectedSecretKeyUrl,
                                   ObisProtectionHandler protectionHandler)
        throws GeneralSecurityException, IOException 
    {
        // Create a key store manager:
        ObisKeyStoreManager keyStoreManager = ObisKeyStoreManager.createManager(protectionHandler);
        
        // Load a key store from the password protected secret key in the URL:
        keyStoreManager.loadKeyStore(passwordProtectedSecretKeyUrl);
        
        // Get the secret key from the key store:
        SecretKey secretKey = keyStoreManager.getSecretKey(keyStoreAlias);
        
        // The same protection handler supplies the password for the store and for the entry, so
        // both must have been saved with one password.
        return secretKey;
    }

    /**
     * Saves a secret key for storing asymmetric keys to disk.
     * 
     * @param secretKey The secret key for encrypting asymmetric keys.
     * @param passwordProtectedSecretKeyFile The file to save the 
     *        password protected secret key.
     * @param protectionHandler The protection handler, which controls the password.
     *        If the store password is undefined, the handler will query the password. 
     */
    public void saveSecretKey(SecretKey secretKey,
                              File passwordProtectedSecretKeyFile,
                              ObisProtectionHandler protectionHandler)
        throws GeneralSecurityException, IOException 
    {
        // Create a key store manager:
        ObisKeyStoreManager keyStoreManager = ObisKeyStoreManager.createManager(protectionHandler);
        
        // Store the secret key to the key store:
        keyStoreManager.putSecretKey(secretKey, keyStoreAlias);
        
        // Save the key store to the password protected secret key in the file:
        keyStoreManager.saveKeyStore(passwordProtectedSecretKeyFile);
    }
    
    /**
     * Loads a private asymmetric key.
     * 
     * @param encryptedPrivateKeyUrl The URL to read the encoded private key.
     * @param secretKey The secret key for encrypting asymmetric keys.
     * 
     * @return A private key for decoding.
     */
    public PrivateKey loadPrivateKey(URL encryptedPrivateKeyUrl, SecretKey secretKey)
        throws GeneralSecurityException, IOException 
    {
        // Read the encrypted encoded private key from the URL as a sequence of bytes:
        byte[] encryptedPrivateKey = ObisSecurityUtilities.loadBytes(encryptedPrivateKeyUrl);
        
        // Creates a cipher:
        Cipher cipher = Cipher.getInstance(storageCipherAlgorithm);
        
        // Decrypt the private key using the secret key:
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        // A wrong secret key or a changed file fails either here or when generatePrivate reads the
        // result below.
        byte[] encodedPrivateKey = cipher.doFinal(encryptedPrivateKey);
        
        // Decode the private key:
        EncodedKeySpec encodedKeySpec = new PKCS8EncodedKeySpec(encodedPrivateKey);
        // The decrypted bytes must be a PKCS#8 encoding. savePrivateKey produces this by
        // encrypting PrivateKey.getEncoded().
        KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);
        return keyFactory.generatePrivate(encodedKeySpec);
    }
    
    /**
     * Saves a private asymmetric key.
     * 
     * @param privateKey The private key to encrypt.
     * @param secretKey The secret key for encrypting asymmetric keys.
     * @param encryptedPrivateKeyFile The file to store the encrypted private key.
     */
    public void savePrivateKey(PrivateKey privateKey,
                               SecretKey secretKey,
                               File encryptedPrivateKeyFile)
        throws GeneralSecurityException, IOException 
    {
        // Encode the private key:
        byte[] encodedPrivateKey = privateKey.getEncoded();
        
        // Creates a cipher:
        Cipher cipher = Cipher.getInstance(storageCipherAlgorithm);
        
        // Encrypt the private key using the secret key:
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        // Only the ciphertext is written and no IV is saved with it. The file therefore
        // round-trips only while the storage transformation needs no IV.
        byte[] encryptedPrivateKey = cipher.doFinal(encodedPrivateKey);
        
        // Save the encrypted encoded private key as a sequence of bytes to the file:
        ObisSecurityUtilities.saveBytes(encryptedPrivateKey, encryptedPrivateKeyFile);
    }
    
    /**
     * Creates a key manager.
     * 
     * @param keyType The type of the keys managed by this manager.
     */
    public static final ObisKeyManager createManager(ObisKeyType keyType) {
        return new ObisKeyManager(keyType);
    }
}
