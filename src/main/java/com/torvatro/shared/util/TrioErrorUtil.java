package com.torvatro.shared.util;

import com.torvatro.core.trio.DeviceConfiguration;
import com.torvatro.core.trio.TrioError;

import java.util.Locale;

import haxe.root.Type;

/**
 * Helpers of the sign-in managers: service errors, the stored sign-in data (provisioning domain
 * name, authentication provider type), the app-start checks (see AppStartInfo) and the SAML
 * request format.
 */
public final class TrioErrorUtil {

    static final String KEY_PROVISIONING_DOMAIN_NAME = "provisioningDomainName";
    static final String KEY_AUTH_PROVIDER_TYPE = "userAuthenticationProviderType";
    static final String AUTH_PROVIDER_TYPE_CLASS = "com.torvatro.uimodels.model.setup.UserAuthenticationProviderType";

    private TrioErrorUtil() {
    }

    /**
     * True when the service's error says the request timed out.
     */
    public static boolean isTimeoutError(TrioError error) {
        if (error == null) {
            return false;
        }
        return mentionsTimeout(error.get_text()) || mentionsTimeout(error.get_debugText());
    }

    private static boolean mentionsTimeout(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        return lower.contains("timeout") || lower.contains("timed out") || lower.contains("time out");
    }

    /**
     * The provisioning domain name stored at sign-in, or null.
     */
    public static String getProvisioningDomainName() {
        return SharedStore.getString(KEY_PROVISIONING_DOMAIN_NAME);
    }

    public static boolean isProvisioningDomainNameExist() {
        String name = getProvisioningDomainName();
        return name != null && !name.isEmpty();
    }

    /** Stores (null: clears) the provisioning domain name. */
    public static void setProvisioningDomainName(String name) {
        SharedStore.putString(KEY_PROVISIONING_DOMAIN_NAME, name);
    }

    /**
     * This device's configuration for configuration and login requests.
     */
    public static DeviceConfiguration createDeviceConfiguration() {
        return DeviceConfiguration.create();
    }

    /**
     * The stored UserAuthenticationProviderType of the signed-in user, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getCurrentUserAuthenticationProviderType() {
        String name = SharedStore.getString(KEY_AUTH_PROVIDER_TYPE);
        if (name == null) {
            return null;
        }
        Class<?> type = Type.resolveClass(AUTH_PROVIDER_TYPE_CLASS);
        if (type == null) {
            return null;
        }
        try {
            return (T) Type.createEnum(type, name, null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Stores (null: clears) the UserAuthenticationProviderType of the signed-in user. */
    public static void setCurrentUserAuthenticationProviderType(Object type) {
        SharedStore.putString(KEY_AUTH_PROVIDER_TYPE, type == null ? null : Type.enumConstructor(type));
    }

    public static boolean isApplicationSoftwareVersionUpdated() {
        return AppStartInfo.isApplicationSoftwareVersionUpdated();
    }

    public static boolean isFirstAppStartAfterDeviceReboot() {
        return AppStartInfo.isFirstAppStartAfterDeviceReboot();
    }

    public static boolean isServiceLoginFrequencyThresholdExceeded() {
        return AppStartInfo.isServiceLoginFrequencyThresholdExceeded();
    }

    public static void storeLastServiceLoginDate() {
        AppStartInfo.storeLastServiceLoginDate();
    }

    public static void storeStartingTimeServiceLoginIsPermitted() {
        AppStartInfo.storeStartingTimeServiceLoginIsPermitted();
    }

    public static void storePreviousApplicationVersion() {
        AppStartInfo.storePreviousApplicationVersion();
    }

    /**
     * A SAML 2.0 AuthnRequest (HTTP-POST binding) answered at assertionConsumerServiceUrl, as a
     * String.format pattern of (request id, issue instant, issuer).
     */
    public static String getSamlLoginPostDataFormat(String assertionConsumerServiceUrl) {
        String acs = assertionConsumerServiceUrl == null ? "" : xmlEscape(assertionConsumerServiceUrl).replace("%", "%%");
        return "<samlp:AuthnRequest xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\""
                + " xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\""
                + " ID=\"%s\" Version=\"2.0\" IssueInstant=\"%s\""
                + " ProtocolBinding=\"urn:oasis:names:tc:SAML:2.0:bindings:HTTP-POST\""
                + " AssertionConsumerServiceURL=\"" + acs + "\">"
                + "<saml:Issuer>%s</saml:Issuer>"
                + "<samlp:NameIDPolicy Format=\"urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified\" AllowCreate=\"true\"/>"
                + "</samlp:AuthnRequest>";
    }

    private static String xmlEscape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
