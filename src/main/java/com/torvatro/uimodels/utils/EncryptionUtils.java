package com.torvatro.uimodels.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.GlobalPreferences;

/**
 * Protects values the models store in plain preferences (the saved password): AES-GCM under a
 * random key that is itself kept in the persistent store's encrypted values. The result is
 * Base64 of IV (12 bytes) and ciphertext. Also plain Base64 of UTF-8 text.
 */
public final class EncryptionUtils {

    private static final String KEY_NAME = "encryptionUtilsKey";
    private static final int IV_LENGTH = 12;
    private static SecretKey key;

    private EncryptionUtils() {
    }

    private static synchronized SecretKey key() {
        if (key == null) {
            String stored = GlobalPreferences.getSecureString(KEY_NAME, null);
            byte[] raw;
            if (stored == null) {
                raw = new byte[32];
                new SecureRandom().nextBytes(raw);
                GlobalPreferences.storeSecureString(KEY_NAME, b64(raw));
                GlobalPreferences.commit();
            } else {
                raw = unb64(stored);
            }
            key = new SecretKeySpec(raw, "AES");
        }
        return key;
    }

    /** The encrypted form, or null for null. */
    public static String encryptString(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] iv = cipher.getIV();
            byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(enc, 0, all, iv.length, enc.length);
            return b64(all);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }

    /** The plain text, or "" when the value is empty or cannot be decrypted. */
    public static String decryptString(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) {
            return "";
        }
        try {
            byte[] all = unb64(encrypted);
            if (all.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, IV_LENGTH));
            return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    public static String base64encodeString(String plain) {
        return plain == null ? null : b64(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** The decoded text, or "" when the value is empty or not Base64. */
    public static String base64decodeString(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        try {
            return new String(unb64(encoded), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] unb64(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
