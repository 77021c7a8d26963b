// Part of the stand-in for the lab's middleware, used in tests and local runs (not the real server).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The WebCall envelope's cipher and the sessions made by the handshake (TCD 12001).
 * AES/CBC/PKCS5Padding over UTF-8 text, ciphertext as standard Base64 without line breaks,
 * the same scheme as the app's encryption.SecurityAES with the key material of its AESBean.
 */
final class Envelope {

    /** One set of key material; sid is null for the default material. */
    record Keys(byte[] key, byte[] iv, String sid) {
        /** The handshake reply's TMG: the JSON text the app reads into its AESBean. */
        String beanJson() {
            return Store.obj("key", Base64.getEncoder().encodeToString(key),
                    "iv", Base64.getEncoder().encodeToString(iv)).toString();
        }
    }

    /** A decrypted request envelope and the key material that opened it. */
    record Opened(JsonObject env, Keys keys) {
    }

    static final Keys DEFAULT = new Keys(Base64.getDecoder().decode("ZGVmYXVsdEVudmVsb3BlSw=="),
            Base64.getDecoder().decode("ZGVmYXVsdEVudmVsb3BlSQ=="), null);

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Keys> sessions = new LinkedHashMap<>();
    private final Set<String> expired = new HashSet<>();

    synchronized Keys newSession() {
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        byte[] id = new byte[12];
        random.nextBytes(key);
        random.nextBytes(iv);
        random.nextBytes(id);
        StringBuilder sid = new StringBuilder("S");
        for (byte b : id) {
            sid.append(String.format("%02x", b));
        }
        Keys keys = new Keys(key, iv, sid.toString());
        sessions.put(keys.sid(), keys);
        return keys;
    }

    synchronized Keys session(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    /** Test-only: the sessions made so far expire (their key material still opens requests). */
    synchronized void expireAll() {
        expired.addAll(sessions.keySet());
    }

    synchronized boolean expired(Keys keys) {
        return keys.sid() != null && expired.contains(keys.sid());
    }

    synchronized int sessionCount() {
        return sessions.size();
    }

    /**
     * Opens a request: first with the preferred (cookie) session, then the default material,
     * then every known session. Returns null when nothing yields a JSON envelope.
     */
    Opened open(String cipherText, Keys preferred) {
        List<Keys> candidates = new ArrayList<>();
        if (preferred != null) {
            candidates.add(preferred);
        }
        candidates.add(DEFAULT);
        synchronized (this) {
            for (Keys k : sessions.values()) {
                if (k != preferred) {
                    candidates.add(k);
                }
            }
        }
        for (Keys k : candidates) {
            try {
                JsonElement e = JsonParser.parseString(decrypt(k, cipherText));
                if (e.isJsonObject() && e.getAsJsonObject().has("TCD")) {
                    return new Opened(e.getAsJsonObject(), k);
                }
            } catch (Exception wrongKey) {
                // try the next key material
            }
        }
        return null;
    }

    static String encrypt(Keys k, String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k.key(), "AES"), new IvParameterSpec(k.iv()));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(Keys k, String cipherText) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k.key(), "AES"), new IvParameterSpec(k.iv()));
        byte[] raw = Base64.getDecoder().decode(cipherText.replaceAll("\\s", ""));
        return new String(cipher.doFinal(raw), StandardCharsets.UTF_8);
    }

    /** A reply envelope in the field order the app's ReqResponse uses. */
    static JsonObject reply(String tcd, String tmg, String sid) {
        return Store.obj("VCD", "12.01", "TCD", tcd, "TMG", tmg == null ? "" : tmg, "RCD", "100", "RMG", "SUCCESS",
                "SID", sid);
    }
}
