package com.torvatro.shared.util;

/**
 * The name some classes use to build certificate aliases (see CertificateAliases).
 */
public final class CertificateKey {

    private CertificateKey() {
    }

    public static CertificateAliases forBodyId(String bodyId) {
        return CertificateAliases.forBodyId(bodyId);
    }
}
