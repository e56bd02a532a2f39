/*
 * Checks TLS peer certificate chains in two stages. The constructor builds a platform X509 trust
 * manager from a key store passed in by the caller and keeps it as the delegate. Server checks
 * first run that delegate and then require each certificate's issuer name string to appear in a
 * fixed list. Client checks and the accepted-issuer list come from the delegate alone, so only
 * server checks apply the name list.
 */
package com.torvatro.cert;

import android.annotation.TargetApi;
import android.os.Build;

import com.torvatro.android.utils.TivoLogger;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SecureTrustManager implements X509TrustManager {

    private X509TrustManager delegate = null;
    /**
     * Issuer names are compared as exact strings against getIssuerDN().getName(), so the list
     * holds the same names in comma-plus-space and bare-comma form, with the hex value in upper
     * and lower case; a name that differs from every entry only in spacing or hex case fails the
     * check.
     */
    private static final String[] trustedIssuers = {
            "1.2.840.113549.1.9.1=#160E6365727473407469766F2E636F6D, CN=Northwind Broadcast Center Intermediate CA, OU=IT, O=Northwind Media, L=Springfield, ST=Oregon, C=US",
            "1.2.840.113549.1.9.1=#160E6365727473407469766F2E636F6D, CN=Northwind Media. CA, OU=IT, O=Northwind Media., L=Springfield, ST=Oregon, C=US",
            "1.2.840.113549.1.9.1=#160E6365727473407469766F2E636F6D, CN=Northwind Media. CA, OU=IT, O=Northwind Media., L=Springfield, ST=Oregon, C=US",
            "1.2.840.113549.1.9.1=#160e6365727473407469766f2e636f6d,CN=Northwind Broadcast Center Intermediate CA,OU=IT,O=Northwind Media,L=Springfield,ST=Oregon,C=US",
            "1.2.840.113549.1.9.1=#160e6365727473407469766f2e636f6d,CN=Northwind Media. CA,OU=IT,O=Northwind Media.,L=Springfield,ST=Oregon,C=US",
            "1.2.840.113549.1.9.1=#160e6365727473407469766f2e636f6d,CN=Northwind Media. CA,OU=IT,O=Northwind Media.,L=Springfield,ST=Oregon,C=US",
            "1.2.840.113549.1.9.1=#160e6365727473407469766f2e636f6d,CN=Northwind Device Sub CA,OU=IT,O=Northwind Media,L=Springfield,ST=Oregon,C=US",
            "1.2.840.113549.1.9.1=#160e6365727473407469766f2e636f6d,CN=Northwind TE Sub CA,OU=IT,O=Northwind Media,L=Springfield,ST=Oregon,C=US"
    };

    public SecureTrustManager(KeyStore ks) throws KeyStoreException, NoSuchAlgorithmException {
        // Uses the platform's default trust algorithm; a null key store makes the factory fall
        // back to the system's default trust anchors.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        TrustManager tms[] = tmf.getTrustManagers();

        // Only the first trust manager from the factory is kept; an empty result is raised as
        // NoSuchAlgorithmException so it stays within the constructor's declared exceptions.
        if (tms.length == 0) {
            throw new NoSuchAlgorithmException("SecureTrustManager:no trust manager.");
        } else {
            delegate = (X509TrustManager) tms[0];
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // A blank authType or an empty chain is rejected with IllegalArgumentException before the
        // delegate is consulted.
        boolean isTrusted = true;
        if (authType == null || authType.isEmpty()) {
            throw new IllegalArgumentException("null or empty authtype");
        }
        if (chain == null || chain.length <= 0) {
            throw new IllegalArgumentException("null or zero-length certificate chain");
        }
        // The chain must validate against the key store this trust manager was built with.
        delegate.checkServerTrusted(chain, authType);
        // Every certificate in the chain must be issued by one of the known issuer names.
        for (int i = 0; i < chain.length; i++) {
            TivoLogger.logDebug("SecureTrustManager", " Server:: " + chain[i].getIssuerDN().getName());
            // The inner loop resets isTrusted for each certificate: a match sets it true and
            // stops, and each mismatch sets it false. Example: in a two-certificate chain where
            // the first issuer equals an entry and the second matches none, the first passes, the
            // second leaves isTrusted false, and the method throws "not a valid peer".
            for (int k = 0; k < trustedIssuers.length; k++) {
                // Runs for every list entry tried against every certificate, so a chain of n
                // certificates can log up to 8n of these lines.
                TivoLogger.logVerbose("SecureTrustManager", " Client:: " + trustedIssuers[k]);
                if (trustedIssuers[k].equals(chain[i].getIssuerDN().getName())) {
                    isTrusted = true;
                    break;
                }
                else {
                    isTrusted = false;
                }
            }
            if (!isTrusted) {
                throw new CertificateException("not a valid peer");
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns the key store's issuers through the delegate, not the issuer-name list above.
        return delegate.getAcceptedIssuers();
    }
}
