/*
 * Keeps one AES-256 key in the Android Keystore under a fixed alias and uses it for AES/GCM
 * encryption of byte arrays. The key material stays inside the keystore, and callers only get a
 * reference through getKey. generateKey must run at least once before encryptData or decryptData,
 * each of which looks the key up by alias on every call. Output from encryptData carries its own
 * random IV in front, so decryptData can rebuild the GCM parameters from the bytes alone.
 */
package com.sollario.jiuyihao.util;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class KeyManager {

    private static final String KEY_ALIAS = "my_mmkv_encryption_key";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    private final KeyStore keyStore;

    public KeyManager() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {

        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // A KeyStore must be loaded before any query. AndroidKeyStore takes null because there is
        // no stream or password, and without this step later calls throw KeyStoreException.
        keyStore.load(null);
    }

    public void generateKey() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, KeyStoreException {
        // Creating the key only when the alias is absent keeps it the same across calls, so data
        // encrypted earlier stays decryptable.
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build();
            keyGenerator.init(keyGenParameterSpec);
            keyGenerator.generateKey();
        }
    }

    public SecretKey getKey() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {

        // Returns null when no entry exists under the alias, which is the case if generateKey was
        // never called.
        return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
    }

    public byte[] encryptData(byte[] data) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, IOException, InvalidAlgorithmParameterException, UnrecoverableKeyException, KeyStoreException, IllegalBlockSizeException, BadPaddingException {
        SecretKey key = getKey();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // No IV is supplied, so the keystore picks a fresh random one on each call, and getIV()
        // reads it back.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();
        byte[] encrypted = cipher.doFinal(data);

        // Include the IV with the encrypted data
        byte[] combined = new byte[iv.length + encrypted.length];
        // The layout is the IV followed by the ciphertext with the GCM tag appended. For example,
        // a 12-byte IV and 5 bytes of data give 12 + 5 + 16 = 33 bytes.
        System.arraycopy(iv, 0, combined, 0, iv.length);
        System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);

        return combined;
    }

    public byte[] decryptData(byte[] data) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IOException, BadPaddingException, IllegalBlockSizeException, UnrecoverableKeyException, KeyStoreException {
        SecretKey key = getKey();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

        // The first 12 bytes are the GCM IV
        byte[] iv = Arrays.copyOfRange(data, 0, 12);
        byte[] encrypted = Arrays.copyOfRange(data, 12, data.length);

        // 128 is the authentication tag length in bits. doFinal throws AEADBadTagException, a
        // BadPaddingException, when the bytes were altered or the key differs.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
        return cipher.doFinal(encrypted);
    }
}
