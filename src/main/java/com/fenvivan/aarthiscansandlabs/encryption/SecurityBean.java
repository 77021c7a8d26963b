package com.fenvivan.aarthiscansandlabs.encryption;

/**
 * Settings of SecurityUtils' password-based AES: the key-factory algorithm, iteration count, key
 * size in bits, password, salt and IV. These are this build's own values.
 */
public class SecurityBean {

    private String key = "PBKDF2WithHmacSHA1";
    private int iterations = 1000;
    private int keySize = 128;
    private String password = "local-password";
    private String salt = "local-salt";
    private byte[] iv = new byte[16];

    public String getKey() {
        return key;
    }

    public int getIterations() {
        return iterations;
    }

    public int getKeySize() {
        return keySize;
    }

    public String getPassword() {
        return password;
    }

    public String getSalt() {
        return salt;
    }

    public byte[] getIv() {
        return iv;
    }
}
