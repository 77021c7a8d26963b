package com.fenvivan.aarthiscansandlabs.encryption;

import com.fenvivan.aarthiscansandlabs.asynctask.Converter;

/**
 * Key material of the backend envelope: an AES key and an initialisation vector, both Base64.
 * The no-argument form holds the default material used until the handshake reply (TCD 12001)
 * hands over the session's own, as the JSON text of this bean in its TMG.
 */
public class AESBean extends Converter {

    String key = "ZGVmYXVsdEVudmVsb3BlSw==";
    String iv = "ZGVmYXVsdEVudmVsb3BlSQ==";

    public String getKey() {
        return key;
    }

    public String getIv() {
        return iv;
    }
}
