/*
 * Turns a password into a storable string and back using AES-GCM with a 256-bit key held in the
 * Android Keystore under one alias. key() loads that key or generates it on first use, so encrypt
 * and decrypt share it while the alias exists. encrypt writes the cipher's IV in front of the
 * ciphertext, which is why decrypt splits the decoded bytes at IV_LENGTH. Both methods log and
 * return null on failure instead of throwing.
 */
package com.torvatro.net;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.torvatro.android.utils.TivoLogger;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encryption of the saved sign-in password: AES-GCM under a key that never leaves the Android
 * Keystore. The stored form is Base64 of IV (12 bytes) followed by the ciphertext.
 */
public final class PasswordCrypto {

    private static final String TAG = "PasswordCrypto";
    private static final String KEY_ALIAS = "saved_password_key";
    private static final int IV_LENGTH = 12;

    private PasswordCrypto() {
    }

    private static SecretKey key() throws GeneralSecurityException, java.io.IOException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // The Android Keystore must be loaded before use, and it takes no stream or password.
        ks.load(null);
        if (ks.containsAlias(KEY_ALIAS)) {
            return (SecretKey) ks.getKey(KEY_ALIAS, null);
        }
        // Generated inside the Keystore and limited to encryption and decryption in GCM without
        // padding.
        KeyGenerator gen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        gen.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build());
        return gen.generateKey();
    }

    public static String encrypt(String password) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the cipher makes a fresh one for this call, which is read back
            // next.
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] iv = cipher.getIV();
            // doFinal appends the GCM tag. For example, an 8-byte password with a 16-byte tag
            // gives 12 + 8 + 16 = 36 bytes, or 48 Base64 characters.
            byte[] enc = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(enc, 0, all, iv.length, enc.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (GeneralSecurityException | java.io.IOException e) {
            TivoLogger.error(TAG, "cannot encrypt password", e);
            return null;
        }
    }

    /** The password, or null when the value cannot be decrypted on this device. */
    public static String decrypt(String encrypted) {
        try {
            byte[] all = Base64.decode(encrypted, Base64.NO_WRAP);
            // A value no longer than the IV holds no ciphertext, which also covers empty input.
            if (all.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128-bit tag length must match encryption; a wrong key or altered bytes make
            // doFinal throw, which ends in null.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, IV_LENGTH));
            return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | java.io.IOException | IllegalArgumentException e) {
            TivoLogger.error(TAG, "cannot decrypt saved password", e);
            return null;
        }
    }
}
