/*
 * Wraps one SSLSocket with blocking connect, read, write and close. The timeout from setTimeout,
 * 30 seconds by default, applies to both connecting and reading. The SSL context is this
 * instance's own when setHostCertificateAndPrivateKey has built one, otherwise the shared one
 * installed by setSSLContext; with neither, connect fails with an IOException. connect first
 * closes any earlier socket and keeps the new one only after the handshake succeeds. close clears
 * the streams, so read and write then report not connected.
 */
package com.torvatro.platform.networkimpl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torvatro.android.utils.TivoLogger;
import com.torvatro.cert.SecureTrustManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import haxe.root.Array;

/**
 * Android TLS socket of the platform network layer (created by name from the core's SSL socket
 * wrapper). By default it uses the application's SSL context, set at start-up with the client key
 * from the bundled key store and SecureTrustManager; setHostCertificateAndPrivateKey switches one
 * socket to another client identity, still checked by SecureTrustManager.
 */
public class SslSocketJava {

    private static final String TAG = "SslSocketJava";
    /**
     * Alias of the single key entry in the in-memory key store built for a per-socket identity.
     */
    private static final String KEY_ALIAS = "client";

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * Shared by every instance without an identity of its own; read and written under the class
     * lock.
     */
    private static SSLContext defaultSslContext;

    /**
     * Set only by setHostCertificateAndPrivateKey; when set, context() uses it instead of
     * defaultSslContext.
     */
    private SSLContext sslContext;
    private SSLSocket socket;
    private InputStream in;
    private OutputStream out;
    /**
     * Serves both as the connect timeout and as the read timeout; a change takes effect at the
     * next connect.
     */
    private int timeoutMs = 30000;

    public SslSocketJava() {
    }

    public static void setContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static synchronized void setSSLContext(SSLContext context) {
        defaultSslContext = context;
    }

    public static synchronized SSLContext getSSLContext() {
        return defaultSslContext;
    }

    private SSLContext context() throws IOException {
        SSLContext c = sslContext != null ? sslContext : getSSLContext();
        if (c == null) {
            throw new IOException("no SSL context: the client key store did not load");
        }
        return c;
    }

    public void setTimeout(int milliseconds) {
        timeoutMs = milliseconds;
    }

    /** Opens the TCP connection and completes the TLS handshake. */
    public void connect(String host, int port) throws IOException {
        // Drops any previous connection so one instance holds at most one socket.
        close();
        // The no-argument createSocket gives an unconnected socket, so the connect below can apply
        // the timeout.
        SSLSocket s = (SSLSocket) context().getSocketFactory().createSocket();
        try {
            s.connect(new InetSocketAddress(host, port), timeoutMs);
            s.setSoTimeout(timeoutMs);
            // The handshake runs here so certificate and protocol failures surface from connect
            // rather than on the first read or write.
            s.startHandshake();
        } catch (IOException | RuntimeException e) {
            // On failure the half-open socket is closed and the original error rethrown; the
            // fields stay null from the close() above.
            try {
                s.close();
            } catch (IOException closeError) {
                TivoLogger.debug(TAG, "close: " + closeError);
            }
            throw e;
        }
        // Fields are assigned only after a completed handshake, so isConnected stays false after a
        // failed connect.
        socket = s;
        in = s.getInputStream();
        out = s.getOutputStream();
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /** True once the handshake has produced a valid session with a verified peer. */
    public boolean isAuthenticated() {
        if (!isConnected()) {
            return false;
        }
        SSLSession session = socket.getSession();
        try {
            // getPeerCertificates throws when the peer was not verified, which counts as not
            // authenticated.
            return session != null && session.isValid() && session.getPeerCertificates().length > 0;
        } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
            return false;
        }
    }

    public void write(byte[] data, int offset, int length) throws IOException {
        if (out == null) {
            throw new IOException("not connected");
        }
        out.write(data, offset, length);
        // Flushes after each write so the bytes are sent without waiting for more data.
        out.flush();
    }

    /** Reads up to length bytes; -1 at the end of the stream. */
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (in == null) {
            throw new IOException("not connected");
        }
        return in.read(buffer, offset, length);
    }

    public void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                TivoLogger.debug(TAG, "close: " + e);
            }
        }
        socket = null;
        in = null;
        out = null;
    }

    /**
     * Uses the given client identity for this socket: the certificate and PKCS#8 private key in
     * DER, as arrays of byte values, and the intermediate certificates likewise. False when they
     * cannot be parsed.
     */
    public boolean setHostCertificateAndPrivateKey(Array<Object> certificate, Array<Object> privateKey, Array<Array<Object>> intermediates) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // One slot for the leaf plus one per intermediate, leaf first as the key store entry
            // expects; two intermediates give a chain of 3.
            int count = 1 + (intermediates == null ? 0 : intermediates.length);
            Certificate[] chain = new Certificate[count];
            chain[0] = cf.generateCertificate(new ByteArrayInputStream(toBytes(certificate)));
            for (int i = 1; i < count; i++) {
                chain[i] = cf.generateCertificate(new ByteArrayInputStream(toBytes(intermediates.__get(i - 1))));
            }
            // The key algorithm is taken from the leaf's public key, so an RSA certificate makes
            // the PKCS#8 bytes parse as an RSA key.
            PrivateKey key = privateKey(toBytes(privateKey), chain[0].getPublicKey().getAlgorithm());
            // A per-call password for the in-memory store, used only to store the entry and unlock
            // it in kmf.init.
            char[] secret = Long.toHexString(Double.doubleToLongBits(Math.random())).toCharArray();
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null streams creates an empty store in memory; nothing is read from
            // storage.
            ks.load(null, null);
            ks.setKeyEntry(KEY_ALIAS, key, secret, chain);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, secret);
            SSLContext c = SSLContext.getInstance("TLS");
            // Only the key managers differ from the default: server certificates are still checked
            // by SecureTrustManager, and null selects the default random source.
            c.init(kmf.getKeyManagers(), new TrustManager[]{new SecureTrustManager(null)}, null);
            // Assigned only after every step succeeded, so a rejected identity leaves the socket
            // on its previous context.
            sslContext = c;
            return true;
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            TivoLogger.error(TAG, "client identity rejected", e);
            return false;
        }
    }

    private static PrivateKey privateKey(byte[] pkcs8, String algorithm) throws GeneralSecurityException {
        return KeyFactory.getInstance(algorithm).generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
    }

    private static byte[] toBytes(Array<Object> values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each element must be a Number, and its low eight bits become the byte, so 255 and -1
            // both give 0xFF; a non-Number throws ClassCastException, which the caller reports as
            // a rejected identity.
            bytes[i] = ((Number) values.__get(i)).byteValue();
        }
        return bytes;
    }
}
