/*
 * Computes MD5 hex strings through the platform MessageDigest. The result is used as a lookup key,
 * so its exact format must stay the same for stored rows to be found again.
 */
package com.hyphenate.easeui.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lowercase hex digits, used as keys of locally stored group data (for example
 * MD5 of groupId + userId).
 */
public class MD5 {

    /**
     * The MD5 of the text's UTF-8 bytes, e.g. "abc" gives "900150983cd24fb0d6963f7d28e17f72". A
     * null text is hashed as "".
     */
    public static String encrypt2MD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Writes the high nibble, then the low nibble, each as a lowercase digit, so every
                // byte gives exactly two characters and leading zeros are kept: byte 0x0a gives
                // "0a". The & 0xf also drops the sign bits of negative bytes.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 not available", e);
        }
    }
}
