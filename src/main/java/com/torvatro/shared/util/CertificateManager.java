package com.torvatro.shared.util;

import haxe.root.Array;
import haxe.root.Date;

/**
 * Keeps client certificates and their private keys, by alias, with an expiry time.
 * Certificates and keys are handed out as their DER bytes (values 0..255), or null when absent.
 */
public interface CertificateManager {

    Array<Object> getCertificate(CertificateAliases alias);

    Array<Object> getPrivateKey(CertificateAliases alias);

    /**
     * Stores the PEM certificate and PEM private key under alias, valid until endTime.
     */
    void setCertificateAndPrivateKeyWithExpiration(CertificateAliases alias, String certificatePem, String privateKeyPem, Date endTime);

    /**
     * True when there is no certificate under alias or its end time has passed.
     */
    boolean isCertificateExpired(CertificateAliases alias);
}
