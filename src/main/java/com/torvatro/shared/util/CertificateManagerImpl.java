/*
 * Stores each alias's PEM certificate, PEM private key and end time under the keys "cert:", "key:"
 * and "end:" followed by the alias's storage key. Entries go to private SharedPreferences when
 * AppInfo has a Context, and to an in-memory map otherwise; the store is chosen anew on every read
 * and write. The getters read the PEM text and convert it with derBytes. isCertificateExpired
 * counts a missing certificate as expired and a missing end time as never expiring.
 */
package com.torvatro.shared.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.platform.app.AppInfo;

import java.util.HashMap;
import java.util.Map;

import haxe.root.Array;
import haxe.root.Date;

/**
 * The app's certificate manager. Entries live in the app's private preferences file
 * (PREFS_NAME), so they survive restarts; without an Android Context (plain JVM) they are kept
 * in memory only.
 */
public final class CertificateManagerImpl implements CertificateManager {

    static final String PREFS_NAME = "client_certificates";
    private static final String TAG = "CertificateManagerImpl";
    private static CertificateManagerImpl sInstance;

    /**
     * Used only while there is no Context; keys look like "cert:DEVICE:" plus a body id.
     */
    private final Map<String, String> mMemory = new HashMap<>();

    private CertificateManagerImpl() {
    }

    public static synchronized CertificateManager get() {
        if (sInstance == null) {
            sInstance = new CertificateManagerImpl();
        }
        return sInstance;
    }

    @Override
    public Array<Object> getCertificate(CertificateAliases alias) {
        return derBytes(read("cert:" + alias.storageKey()));
    }

    @Override
    public Array<Object> getPrivateKey(CertificateAliases alias) {
        return derBytes(read("key:" + alias.storageKey()));
    }

    @Override
    public void setCertificateAndPrivateKeyWithExpiration(CertificateAliases alias, String certificatePem, String privateKeyPem, Date endTime) {
        String key = alias.storageKey();
        write("cert:" + key, certificatePem);
        write("key:" + key, privateKeyPem);
        // The end time is kept as epoch milliseconds in text; a null endTime removes any earlier
        // end, so the certificate then never counts as expired.
        write("end:" + key, endTime == null ? null : Long.toString((long) endTime.getTime()));
        LogProvider.get().log(LogLevel.INFO, TAG, "Stored certificate " + key + (endTime == null ? "" : " until " + endTime));
    }

    @Override
    public boolean isCertificateExpired(CertificateAliases alias) {
        String key = alias.storageKey();
        if (read("cert:" + key) == null) {
            return true;
        }
        String end = read("end:" + key);
        if (end == null) {
            return false;
        }
        try {
            return System.currentTimeMillis() >= Long.parseLong(end);
        } catch (NumberFormatException e) {
            // An end time that cannot be parsed counts as expired.
            return true;
        }
    }

    /**
     * The DER bytes of the first PEM block of pem, or null.
     */
    static Array<Object> derBytes(String pem) {
        if (pem == null) {
            return null;
        }
        int begin = pem.indexOf("-----BEGIN");
        String body = pem;
        if (begin >= 0) {
            // start is the newline ending the BEGIN header line, and the END marker is searched
            // from there; Math.max keeps a missing newline (-1) from becoming a bad index.
            int start = pem.indexOf('\n', begin);
            int stop = pem.indexOf("-----END", Math.max(start, 0));
            if (start < 0 || stop < 0) {
                return null;
            }
            body = pem.substring(start + 1, stop);
        }
        byte[] der;
        try {
            // Whitespace is stripped because the basic decoder rejects the line breaks of PEM
            // text.
            der = java.util.Base64.getDecoder().decode(body.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
        Object[] values = new Object[der.length];
        for (int i = 0; i < der.length; i++) {
            // Masking turns a signed byte such as -1 into 255, giving the 0..255 values the
            // interface promises.
            values[i] = der[i] & 0xFF;
        }
        return new Array<Object>(values);
    }

    private SharedPreferences prefs() {
        Context context = AppInfo.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private synchronized String read(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? this.mMemory.get(key) : prefs.getString(key, null);
    }

    private synchronized void write(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            if (value == null) {
                this.mMemory.remove(key);
            } else {
                this.mMemory.put(key, value);
            }
        } else if (value == null) {
            // apply() commits asynchronously, but a read right after it already sees the change.
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }
}
