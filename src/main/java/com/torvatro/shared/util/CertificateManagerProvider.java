package com.torvatro.shared.util;

/**
 * Something that hands out the certificate manager (the sign-in managers).
 */
public interface CertificateManagerProvider {

    CertificateManager getCertificateManager();
}
