package com.torvatro.cert;

import android.content.Context;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.TivoTvConfig;

import java.io.InputStream;
import java.security.KeyStore;

/**
 * Provides the key store for the configured certificate type.
 */
public class AndroidCertificateProvider {

    /**
     * Certificate types known to the provider.
     */
    public enum CertificateType {MIND_CERT, SILVER_STREAK_CERT };
    private CertificateType certificateType;

    public AndroidCertificateProvider(CertificateType certificateType){
        this.certificateType = certificateType;
    }

    /**
     * Loads the MIND certificate key store.
     * @param context context used to read the configuration and the raw certificate resource
     * @return the loaded key store, or null for other certificate types or when loading fails
     */
    public KeyStore loadKeyStore(Context context) {
        // Only MIND_CERT has a bundled key store; every other type returns null without touching
        // the context.
        if (certificateType != CertificateType.MIND_CERT) {
            return null;
        }
        try {
            // The configuration is initialised first because getPhoneBasicChannel supplies the
            // PKCS12 password below.
            TivoTvConfig.init(context);
                final KeyStore localKeyStore = KeyStore.getInstance("PKCS12");
                try (InputStream certStream = context.getResources().openRawResource(R.raw.mindcert)) {
                    localKeyStore.load(certStream,
                            TivoTvConfig.getPhoneBasicChannel().toCharArray());
                }
                return localKeyStore;
        } catch (Exception e) {
            // Any failure, including a wrong password or an unreadable resource, is logged and
            // ends in a null return.
            TivoLogger.logError("AndroidCertificateProvider", e.getMessage() + e.getStackTrace());
        }
        return null;
    }
}
