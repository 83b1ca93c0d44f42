/*
 * Builds a MAC-style string from a shared SecureRandom, with a new value on every call.
 */
package com.sollario.jiuyihao.util;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * The "mac" request header: a fresh random MAC address per request, so that no hardware
 * identifier leaves the device.
 */
public class EncryptionUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Six random bytes as "xx:xx:xx:xx:xx:xx" (lower-case hex), marked locally administered and
     * unicast.
     */
    public static String generateRandomMac() {
        byte[] bytes = new byte[6];
        RANDOM.nextBytes(bytes);
        // Clears bit 0 (multicast) and sets bit 1 (locally administered) of the first byte. For
        // example, 0xAB becomes (0xAB & 0xFC) | 0x02 = 0xAA.
        bytes[0] = (byte) ((bytes[0] & 0xFC) | 0x02);
        StringBuilder sb = new StringBuilder(17);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            // The & 0xFF turns the signed byte into 0-255, so a negative byte still prints as
            // exactly two hex digits.
            sb.append(String.format(Locale.ROOT, "%02x", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
