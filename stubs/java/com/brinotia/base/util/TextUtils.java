/* Stand-in for the maker's library: AES text encryption with a key string, as Base64. */
package com.brinotia.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TextUtils {

    public static String encrypt(String key, String text) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String key, String text) {
        try {
            byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES-128 in ECB mode with PKCS5 padding; the key is the MD5 digest of the key string.
     */
    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, "AES"));
        return cipher;
    }
}
