package com.torvatro.shared.util;

import haxe.lang.ParamEnum;

/**
 * Names a client certificate (with its private key) kept by the CertificateManager: the app's
 * DEFAULT one, the one of the MMA service context, or the one of a device (by body id).
 * forBodyId, deviceCert and DEVICE all name a device's certificate.
 */
public class CertificateAliases extends ParamEnum {

    public static final CertificateAliases DEFAULT = new CertificateAliases(0, null);
    public static final CertificateAliases MMA_CONTEXT = new CertificateAliases(1, null);

    private static final String[] TAGS = {"DEFAULT", "MMA_CONTEXT", "DEVICE"};

    protected CertificateAliases(int index, Object[] params) {
        super(index, params);
    }

    @Override
    public String getTag() {
        return TAGS[this.index];
    }

    public static CertificateAliases DEVICE(String bodyId) {
        return new CertificateAliases(2, new Object[]{bodyId});
    }

    public static CertificateAliases forBodyId(String bodyId) {
        return DEVICE(bodyId);
    }

    public static CertificateAliases deviceCert(String bodyId) {
        return DEVICE(bodyId);
    }

    /**
     * The storage key of the alias: "DEFAULT", "MMA_CONTEXT" or "DEVICE:" + body id.
     */
    public String storageKey() {
        return this.index == 2 ? "DEVICE:" + this.params[0] : getTag();
    }
}
