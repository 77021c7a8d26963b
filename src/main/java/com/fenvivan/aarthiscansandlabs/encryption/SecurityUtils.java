package com.fenvivan.aarthiscansandlabs.encryption;

import android.util.Base64;
import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {

    private static String algorithm = "AES";
    private static SecurityBean asSecurityBean = new SecurityBean();

    public SecurityUtils() {
        asSecurityBean = new SecurityBean();
    }

    /**
     * Generate a secret key from the given password and salt.
     *
     * @param pwd  to be used to generate the key.
     * @param salt to be used to generate the key.
     * @return SecretKey will be returned with the given password and salt.
     * @throws NoSuchAlgorithmException this exception will be thrown while getting instance.
     * @throws InvalidKeySpecException  this exception will be thrown while generating key.
     */
    public static SecretKey generateKey(final char[] pwd, final byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        final SecretKeyFactory lsSecretKeyFactory = SecretKeyFactory.getInstance(asSecurityBean.getKey());
        // The key length is in bits and is reused by KeyGenerator, so it must be an AES size: 128,
        // 192 or 256.
        return lsSecretKeyFactory.generateSecret(new PBEKeySpec(pwd, salt, asSecurityBean.getIterations(), asSecurityBean.getKeySize()));
    }

    /**
     * Generate a random secret key.
     *
     * @return SecretKey will be returned as a random key.
     * @throws NoSuchAlgorithmException this exception will be thrown while getting instance.
     */
    public static SecretKey generateKey() throws NoSuchAlgorithmException {
        final SecureRandom lsRandom = new SecureRandom();
        final KeyGenerator lsGenerator = KeyGenerator.getInstance("AES");
        lsGenerator.init(asSecurityBean.getKeySize(), lsRandom);
        return lsGenerator.generateKey();
    }

    /**
     * Encrypt the given plain to encrypted string.
     *
     * @param plain plain to be encrypted.
     * @return encrypted string will be returned.
     * @throws Exception this exception will be thrown during encryption.
     */
    public static String encrypt(final String plain) throws Exception {
        // The key is re-derived from the bean's password and salt on every call, so decrypt only
        // recovers text when it sees the same bean values. String.getBytes uses the platform
        // default charset on both sides.
        return Base64.encodeToString(
                encryptAES(generateKey(asSecurityBean.getPassword().toCharArray(), asSecurityBean.getSalt().getBytes()), plain.getBytes()),
                Base64.DEFAULT);
    }

    /**
     * Decrypt the given encrypted to plain string.
     *
     * @param encrypted encrypted to be decrypted.
     * @return plain string will be returned.
     * @throws Exception this exception will be thrown during decryption.
     */
    public static String decrypt(final String encrypted) throws Exception {
        // The input must be the Base64 text that encrypt returns; decryptAES does the Base64
        // decoding itself.
        return new String(decryptAES(generateKey(asSecurityBean.getPassword().toCharArray(), asSecurityBean.getSalt().getBytes()), encrypted.getBytes()));
    }

    /**
     * Encrypts the given clear text.
     * @param key secret key to be used to encrypt data.
     * @param clear clear text to be encrypted.
     * @return encrypted byte array will be returned.
     * @throws Exception this exception will be thrown during encryption.
     */
    public static byte[] encryptAES(final SecretKey key, final byte[] clear) throws Exception {
        final byte[] raw = key.getEncoded();
        // The derived key carries the factory's algorithm name, so its raw bytes are re-wrapped as
        // an AES key the cipher accepts.
        final SecretKeySpec keySpec = new SecretKeySpec(raw, 0, raw.length, algorithm);
        final Cipher cipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
        // The IV must be 16 bytes for AES-CBC and the same one decryptAES uses, or decryption
        // fails or garbles the first block.
        final IvParameterSpec ivSpec = new IvParameterSpec(asSecurityBean.getIv());

        Log.w("decryptAES encryptAES", key.toString());
        Log.w("decryptAES encryptAES", ivSpec.toString());

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        // With PKCS5 padding the output is always a multiple of 16 bytes, for example 5 bytes in
        // gives 16 out and 16 bytes in gives 32 out.
        return cipher.doFinal(clear);
    }

    /**
     * Decrypts the given Base64 encoded encrypted text.
     * @param key secret key to be used to decrypt data.
     * @param encrypted encrypted text to be decrypted.
     * @return decrypted byte array will be returned.
     * @throws Exception this exception will be thrown during decryption.
     */
    public static byte[] decryptAES(final SecretKey key, final byte[] encrypted) throws Exception {
        final Cipher cipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
        final SecretKeySpec keySpec = new SecretKeySpec(key.getEncoded(), 0, key.getEncoded().length, algorithm);
        final IvParameterSpec ivSpec = new IvParameterSpec(asSecurityBean.getIv());
        Log.w("decryptAES key", key.toString());
        Log.w("decryptAES ivSpec", ivSpec.toString());
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // Base64.DEFAULT decoding ignores the line breaks that encrypt's DEFAULT encoding inserts.
        // A wrong key or IV usually throws here.
        return cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
    }
}
