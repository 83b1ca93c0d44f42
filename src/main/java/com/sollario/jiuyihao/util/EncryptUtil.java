/*
 * Encrypts a value with an RSA public key given as base64 text and returns the ciphertext as
 * base64. Every failure is logged and turned into an empty string.
 */
package com.sollario.jiuyihao.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of the values the server verifies (the mobile of an SMS request, an order code
 * of a pay-result query).
 */
public class EncryptUtil {
    /**
     * PKCS#1 v1.5 padding adds random bytes, so the same value encrypts differently on each call.
     * The UTF-8 value must fit in the key size minus 11 bytes; otherwise doFinal throws and the
     * method returns "".
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts value (UTF-8) with the X.509 public key given as base64 text and returns the
     * result as base64 without line breaks; "" when the key or the value cannot be used.
     */
    public static String encryptCode(String value, String publicKey) {
        // Null input returns "" without logging. That is the same result as a failure, so callers
        // cannot tell the two apart.
        if (value == null || publicKey == null) {
            return "";
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            XLog.e("EncryptUtil", "encryptCode: " + e);
            return "";
        }
    }
}
