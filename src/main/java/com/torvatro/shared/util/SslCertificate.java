package com.torvatro.shared.util;

/**
 * The name one slice of the split sign-in manager uses for a certificate alias
 * (see CertificateAliases).
 */
public class SslCertificate extends CertificateAliases {

    protected SslCertificate(int index, Object[] params) {
        super(index, params);
    }
}
