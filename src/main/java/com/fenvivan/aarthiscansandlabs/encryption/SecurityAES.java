package com.fenvivan.aarthiscansandlabs.encryption;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend envelope's cipher: AES/CBC/PKCS5Padding over UTF-8 text, ciphertext as Base64.
 * Mode 1 serves requests, mode 2 responses; both use the same key material.
 */
public class SecurityAES {

    private SecretKeySpec key;
    private IvParameterSpec iv;

    public SecurityAES(int mode) {
        reInit(mode, new AESBean());
    }

    public void reInit(int mode, AESBean bean) {
        key = new SecretKeySpec(Base64.getDecoder().decode(bean.getKey()), "AES");
        iv = new IvParameterSpec(Base64.getDecoder().decode(bean.getIv()));
    }

    public String getEncryptData(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public String getDecryptData(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }
}
