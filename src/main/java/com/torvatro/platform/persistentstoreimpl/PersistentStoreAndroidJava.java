/*
 * Keeps key-value strings for the core in one private SharedPreferences file, usable once
 * setContext has supplied a context. Before that, the reading and writing methods throw
 * IllegalStateException and whenReady queues its callbacks. Plain strings sit under their own key.
 * Secure strings sit under "secure." plus the key, stored as Base64 of a 12-byte IV followed by
 * the AES-GCM ciphertext. Writes go through one shared editor that each write applies at once and
 * that commit() flushes and then drops. The AES key is made or loaded on first secure use and then
 * cached in secretKey.
 */
package com.torvatro.platform.persistentstoreimpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.torvatro.android.utils.TivoLogger;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Android side of the core's persistent key-value store: a private SharedPreferences file. Secure
 * strings are encrypted with AES-GCM under a key kept in the Android Keystore (or, where that
 * keystore does not exist, a random key kept in the app's private storage). Writes are staged
 * and made durable by commit().
 */
public final class PersistentStoreAndroidJava {

    private static final String TAG = "PersistentStore";
    private static final String PREFS_NAME = "core_persistent_store";
    private static final String SECURE_PREFIX = "secure.";
    private static final String KEY_ALIAS = "core_persistent_store_key";
    private static final String FALLBACK_KEY = "__store_key";
    private static final int IV_LENGTH = 12;

    /**
     * Holds the application context rather than the one passed in.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor pending;
    private static SecretKey secretKey;
    /**
     * Callbacks from whenReady that arrived before a context was set; only touched under the class
     * lock.
     */
    private static final java.util.List<Runnable> readyCallbacks = new java.util.ArrayList<>();

    private PersistentStoreAndroidJava() {
    }

    public static void setContext(Context appContext) {
        java.util.List<Runnable> ready;
        synchronized (PersistentStoreAndroidJava.class) {
            context = appContext == null ? null : appContext.getApplicationContext();
            prefs = context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // A new context drops any editor that belonged to the previous file.
            pending = null;
            // A null context leaves the queued callbacks waiting for a later call with a real one.
            if (prefs == null) {
                return;
            }
            // The queue is copied and cleared inside the lock but run outside it. Each callback
            // therefore runs once, without this lock held, and may call into the store.
            ready = new java.util.ArrayList<>(readyCallbacks);
            readyCallbacks.clear();
        }
        for (Runnable r : ready) {
            r.run();
        }
    }

    /** Runs the callback once the store can be used: now when it can, else when it gets its context. */
    public static void whenReady(Runnable callback) {
        // Checking under the lock means no callback can be queued after setContext has drained the
        // queue. Once prefs is set, the callback runs at once on the calling thread.
        synchronized (PersistentStoreAndroidJava.class) {
            if (prefs == null) {
                readyCallbacks.add(callback);
                return;
            }
        }
        callback.run();
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            throw new IllegalStateException("PersistentStoreAndroidJava used before setContext");
        }
        return prefs;
    }

    private static SharedPreferences.Editor editor() {
        if (pending == null) {
            pending = prefs().edit();
        }
        return pending;
    }

    public static synchronized boolean hasValueForKey(String key) {
        // True when either a plain or a secure value exists for the key, so it does not tell which
        // kind is stored.
        return prefs().contains(key) || prefs().contains(SECURE_PREFIX + key);
    }

    public static synchronized String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static synchronized void storeString(String key, String value) {
        editor().putString(key, value);
        // Readers see the value at once; commit() makes it durable.
        pending.apply();
    }

    public static synchronized void remove(String key) {
        // Clears both the plain and the secure entry of the key.
        editor().remove(key).remove(SECURE_PREFIX + key);
        pending.apply();
    }

    public static synchronized String getSecureString(String key, String defaultValue) {
        // A missing entry gives the default without touching the key store.
        String stored = prefs().getString(SECURE_PREFIX + key, null);
        if (stored == null) {
            return defaultValue;
        }
        try {
            byte[] all = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are the IV and the rest is ciphertext followed by the 128-bit
            // tag. A 3-byte value is therefore stored as 12 + 3 + 16 = 31 bytes.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            TivoLogger.error(TAG, "cannot decrypt " + key, e);
            return defaultValue;
        }
    }

    public static synchronized void storeSecureString(String key, String value) {
        // Storing null removes both entries of the key.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Without an IV argument the cipher picks the IV itself, read back with getIV below
            // for storage.
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] iv = cipher.getIV();
            byte[] enc = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            // The layout matches what getSecureString reads: IV, then ciphertext. The 31 bytes of
            // a 3-byte value become 44 Base64 characters.
            System.arraycopy(enc, 0, all, iv.length, enc.length);
            editor().putString(SECURE_PREFIX + key, Base64.encodeToString(all, Base64.NO_WRAP));
            pending.apply();
        } catch (GeneralSecurityException e) {
            // Encryption failures are thrown, unlike decryption failures, which return the
            // default.
            throw new IllegalStateException("cannot encrypt " + key, e);
        }
    }

    /** Writes the staged changes to disk and waits for it. */
    public static synchronized boolean commit() {
        // With nothing staged there is nothing to write, which counts as success.
        if (pending == null) {
            return true;
        }
        boolean ok = pending.commit();
        // The editor is dropped whatever the outcome, so the next write starts a new one.
        pending = null;
        return ok;
    }

    private static SecretKey key() throws GeneralSecurityException {
        // Once made or loaded, the key is reused for the rest of the process, whichever source it
        // came from.
        if (secretKey != null) {
            return secretKey;
        }
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            // A key generated here is kept by the Android Keystore under KEY_ALIAS; later runs
            // load it by that alias.
            if (!ks.containsAlias(KEY_ALIAS)) {
                KeyGenerator gen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                gen.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(256)
                        .build());
                secretKey = gen.generateKey();
            } else {
                secretKey = (SecretKey) ks.getKey(KEY_ALIAS, null);
            }
        } catch (GeneralSecurityException | java.io.IOException | RuntimeException noKeystore) {
            TivoLogger.warn(TAG, "Android Keystore unavailable, using the app-private key: " + noKeystore);
            SharedPreferences keyPrefs = context.getSharedPreferences(PREFS_NAME + ".key", Context.MODE_PRIVATE);
            String encoded = keyPrefs.getString(FALLBACK_KEY, null);
            byte[] raw;
            if (encoded == null) {
                raw = new byte[32];
                new SecureRandom().nextBytes(raw);
                // commit() waits for the write, so the key is on disk before anything is encrypted
                // with it.
                keyPrefs.edit().putString(FALLBACK_KEY, Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
            } else {
                raw = Base64.decode(encoded, Base64.NO_WRAP);
            }
            secretKey = new SecretKeySpec(raw, "AES");
        }
        return secretKey;
    }
}
