/*
 * Supplies runtime configuration values to a shared RuntimeValuesHandler. Bool, int, list and
 * string lookups map each enum to an Android resource whose name equals the enum's toString. Some
 * keys are answered instead by constants, DeviceCapability, FeatureActivation or device
 * credentials. Certificate and private-key strings come from a lazily loaded static KeyStore, are
 * fetched by a fixed alias and Base64-encoded, and are empty when device-cert sign-in is off. One
 * instance is created lazily by getInstance and keeps the first context it was given.
 */
package com.torvatro.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.eastlink.tivostream.R;
import com.torvatro.android.TivoApplication;
import com.torvatro.cert.AndroidCertificateProvider;
import com.torvatro.platform.appimpl.AppAndroidJava;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.RuntimeValueList;
import com.torvatro.shared.util.RuntimeValuesHandler;
import com.torvatro.shared.util.RuntimeValuesUpdater;
import com.torvatro.util.FeatureActivation;
import com.torvatro.util.FeatureActivationValue;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

import unnamed.DeviceCapability;

public class RuntimeValuesImpl implements RuntimeValuesHandler {
    /**
     * Static and shared by every lookup. It stays null until the first certificate or key request
     * loads it, and a load that leaves it null is retried on the next request.
     */
    private static KeyStore keyStore;


    /**
     * Once the instance exists, later context arguments are ignored.
     */
    public static RuntimeValuesImpl getInstance(Context context) {
        if (instance == null) {
            instance = new RuntimeValuesImpl(context);
        }

        return instance;
    }

    /**
     * Suppresses the lint warning about a static field that holds a Context.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static RuntimeValuesImpl instance = null;
    private final Context context;

    private RuntimeValuesImpl(Context context) {
        this.context = context;
    }

    /**
     * Looks up a bool resource by the enum's name. A missing name gives id 0, and getBoolean then
     * throws Resources.NotFoundException.
     */
    private boolean readBoolResource(RuntimeValueEnum runtimeValue) {
        int res = this.context.getResources().getIdentifier(runtimeValue.toString(), "bool", context.getPackageName());

        return this.context.getResources().getBoolean(res);
    }

    /**
     * Returns the Base64 text, without line wrapping, of one certificate's encoded form. It
     * returns "" when device-cert sign-in is off, when the type has no case here, or when reading
     * or encoding fails.
     */
    private String readCertificate(RuntimeValueEnum runtimeValue) {
        // Reads its own gate through the application's runtime values, which may route back to
        // onGetBool on this handler.
        boolean useDeviceCert = TivoApplication.getRuntimeValues().onGetBool(RuntimeValueEnum.SOFT_CLIENT_USE_DEVICE_CERT_FOR_DEVICE_SIGN_IN, -1, null);
        if (!useDeviceCert)
            return "";

        String alias = "0000003981";
        Certificate cert = null;

        // TIVO_CERTIFICATE takes the third chain entry, MIND_CERTIFICATE the second, and
        // MIND_PARTNER_CERTIFICATE the alias's own certificate. A missing or short chain throws,
        // the exception is logged, and cert stays null.
        switch (runtimeValue) {
            case TIVO_CERTIFICATE:
                try {
                    if (keyStore == null) {
                        loadKeyStore(AndroidCertificateProvider.CertificateType.MIND_CERT);
                    }
                    cert = (keyStore.getCertificateChain(alias)[2]);
                } catch (Exception e) {
                    TivoLogger.error("RuntimeValuesImpl", "Error reading certificate type: " + runtimeValue + " error: " + e.getMessage());
                }
                break;
            case MIND_CERTIFICATE:
                try {
                    if (keyStore == null) {
                        loadKeyStore(AndroidCertificateProvider.CertificateType.MIND_CERT);
                    }
                    cert = (keyStore.getCertificateChain(alias)[1]);
                } catch (Exception e) {
                    TivoLogger.error("RuntimeValuesImpl", "Error reading certificate type: " + runtimeValue + " error: " + e.getMessage());
                }
                break;
            case MIND_PARTNER_CERTIFICATE:
                try {
                    if (keyStore == null) {
                        loadKeyStore(AndroidCertificateProvider.CertificateType.MIND_CERT);
                    }
                    cert = keyStore.getCertificate(alias);
                } catch (Exception e) {
                    TivoLogger.error("RuntimeValuesImpl", "Error reading certificate type: " + runtimeValue + " error: " + e.getMessage());
                }
                break;
            default:
                TivoLogger.error("RuntimeValuesImpl", "Error cert type: NOT FOUND: " + runtimeValue);
                break;
        }

        String certString = "";
        if (cert != null) {
            try {
                certString = Base64.encodeToString(cert.getEncoded(), Base64.NO_WRAP);
            } catch (CertificateEncodingException e) {
                TivoLogger.error("RuntimeValuesImpl", "Error encoding certificate type: " + runtimeValue + " error: " + e.getMessage());
            }
        }
        return certString;
    }

    /**
     * Returns the private key as Base64 text with one leading zero byte, or "" when the gate is
     * off, the type is not handled, or reading fails.
     */
    private String readPrivateKey(RuntimeValueEnum runtimeValue) {
        boolean useDeviceCert = TivoApplication.getRuntimeValues().onGetBool(RuntimeValueEnum.SOFT_CLIENT_USE_DEVICE_CERT_FOR_DEVICE_SIGN_IN, -1, null);
        if (!useDeviceCert)
            return "";

        PrivateKey privKey = null;
        String alias = "0000003981";
        switch (runtimeValue) {
            case MIND_PARTNER_PRIVATE_KEY:
                try {
                    if (keyStore == null) {
                        loadKeyStore(AndroidCertificateProvider.CertificateType.MIND_CERT);
                    }
                    // The key password is the phone basic channel string from TivoTvConfig.
                    privKey = (PrivateKey) keyStore.getKey(alias, TivoTvConfig.getPhoneBasicChannel().toCharArray());
                } catch (Exception e) {
                    TivoLogger.error("RuntimeValuesImpl", "Error reading private key type: " + runtimeValue + " error: " + e.getMessage());
                }
                break;
            // Every key type except MIND_PARTNER_PRIVATE_KEY is logged here and yields "".
            default:
                TivoLogger.error("RuntimeValuesImpl", "Error private key type: NOT FOUND: " + runtimeValue);
                break;
        }

        String privKeyString = "";
        if (privKey != null) {
            byte[] encodedKey = privKey.getEncoded();
            // One zero byte is prepended before encoding. For example, a 100-byte encoded key
            // becomes 101 bytes, 0x00 followed by the key, and is then Base64-encoded without line
            // breaks.
            byte[] prependByte = new byte[encodedKey.length + 1];
            prependByte[0] = 0x00;
            System.arraycopy(encodedKey, 0, prependByte, 1, encodedKey.length);
            privKeyString = Base64.encodeToString(prependByte, Base64.NO_WRAP);
        }
        return privKeyString;
    }

    /**
     * Same name-based lookup for a string array; a missing name throws.
     */
    private String[] readStringArray(RuntimeValueEnum runtimeValue) {
        int arrayId = this.context.getResources().getIdentifier(runtimeValue.toString(), "array", context.getPackageName());

        return this.context.getResources().getStringArray(arrayId);
    }

    private String readString(RuntimeValueEnum runtimeValue) {
        int id = this.context.getResources().getIdentifier(runtimeValue.toString(), "string", context.getPackageName());
        // getString throws when the name resolved to id 0.
        String strVal = this.context.getString(id);
        // A resource value of "@null" stands for null
        if (strVal.matches("@null"))
            strVal = null;
        return strVal;
    }

    /**
     * Only MIND_CERT has a case; any other type leaves keyStore unchanged.
     */
    private void loadKeyStore(AndroidCertificateProvider.CertificateType certType) {
        switch (certType){
            case MIND_CERT:
                AndroidCertificateProvider certProvider = new AndroidCertificateProvider(AndroidCertificateProvider.CertificateType.MIND_CERT);
                keyStore = certProvider.loadKeyStore(this.context);
                break;
        }
    }

    /**
     * id and missString are not consulted. Each case returns a constant, defers to another source,
     * or reads the bool resource named after the enum.
     */
    @Override
    public boolean onGetBool(RuntimeValueEnum runtimeValueEnum, int id, String missString) {

        switch (runtimeValueEnum) {
            case SUPPORTS_MOBILE_RUNTIME_VALUE:
                return true;
            case SLS_SERVICE_LOGIN_ENDPOINT_SEARCH_ENABLED:
                return DeviceCapability.isSlsEndpointSearchEnabled();
            case SLS_BODY_CURRENT_ENDPOINT_SEARCH_ENABLED:
                return DeviceCapability.isSlsEndpointSearchEnabled();
            case SAML_LOGIN_ENABLED:
                return true;
            case USE_MOCK_SODI_SESSION_AUTHORIZE:
                return false;
            case PARENTALCONTROL_ENHANCEMENT_REMOVE_WHEN_JIRA_MOBILE_7388_RESOLVED:
                // Reads the DEVICE_BASED_PARENTAL_CONTROL_ENABLED resource rather than one named
                // after this key.
                return readBoolResource(RuntimeValueEnum.DEVICE_BASED_PARENTAL_CONTROL_ENABLED);
            case DEVICE_BASED_PARENTAL_CONTROL_SERVICE_INTEGRATION_REMOVE_WHEN_JIRA_MOBILE_8189_RESOLVED:
                // Both the feature flag and the resource must be true. The && skips the resource
                // read when the flag is off.
                return FeatureActivation.getInstance(context).isEnabled(FeatureActivationValue.DEVICE_BASED_PARENTAL_CONTROL_SERVICE_INTEGRATION) && readBoolResource(RuntimeValueEnum.DEVICE_BASED_PARENTAL_CONTROL_ENABLED);
            case SILVER_STREAK_STREAMING_ENABLED:
            case SILVER_STREAK_DOWNLOAD_ENABLED:
                // Both keys are the inverse of IP_ONLY_SUPPORTED: if that resource is true,
                // streaming and download report false.
                return !this.context.getResources().getBoolean(R.bool.IP_ONLY_SUPPORTED);
            case DEVICE_BASED_PARENTAL_CONTROL_ENABLED:
                return readBoolResource(runtimeValueEnum);
            case MARK_SPLUNK_FOR_QE_TESTING:
                return false;
            case DISABLE_SETTING_DEFAULT_PC_PIN_FOR_PARTNER:
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

                sharedPref.getBoolean(context.getString(R.string.OVERRIDE_DEFAULT_PC_PIN_FOR_INTERNAL_TESTING_PREF_KEY), false);
                return readBoolResource(runtimeValueEnum);
            case ENABLE_PLAYBACK_USING_AWS_FOR_MOBILE_REMOVE_IN_MOBILE_15603:
                return FeatureActivation.getInstance(context).isEnabled(FeatureActivationValue.SESSION_MANAGER_THROUGH_AWS);
            case ENABLE_CACHING_IN_PERSISENT_STORE:
                return FeatureActivation.getInstance(context).isEnabled(FeatureActivationValue.CACHING_IN_PERSISTENT_STORE);
            case ENABLE_SERVICE_DISASTER_RECOVERY_SUPPORT_REMOVE_IN_IPTV_23308:
                return FeatureActivation.getInstance(context).isEnabled(FeatureActivationValue.ENABLE_SERVICE_DISASTER_RECOVERY_SUPPORT);
            default:
                return readBoolResource(runtimeValueEnum);
        }
    }

    @Override
    public int onGetInt(RuntimeValueEnum runtimeValueEnum, int id, String missString) {
        return Integer.valueOf(readString(runtimeValueEnum));
    }

    /**
     * Only the two locale keys fill the list, each entry using the locale string for both
     * arguments. Any other key leaves the list untouched.
     */
    @Override
    public void onGetList(RuntimeValueEnum runtimeValueEnum, RuntimeValueList list) {
        switch (runtimeValueEnum) {
            case MSO_SUPPORTED_LOCALES:
            case MSO_DEFAULT_LOCALES:
                String[] locales = readStringArray(runtimeValueEnum);
                if (locales.length == 0)
                    return;
                for (String locale : locales) {
                    list.addString(locale, locale);
                }
                break;
        }
    }

    @Override
    public String onGetString(RuntimeValueEnum runtimeValueEnum, int id, String missString) {
        switch (runtimeValueEnum) {
            case SAML_DOMAIN_NAME:
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                sharedPref.getString(context.getString(R.string.SAML_DOMAIN_OVERRIDE_VALUE_PREF_KEY), "");
                return readString(runtimeValueEnum);
            case SLS_ENDPOINT_URL:
                // Delegates the URL to DeviceCapability, passing the context.
                return DeviceCapability.getSlsEndpointUrl(context);
            case SLS_DOMAIN_NAME:
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                sharedPreferences.getString(context.getString(R.string.SLS_DOMAIN_OVERRIDE_VALUE_PREF_KEY), "");
                return readString(runtimeValueEnum);
            case SOCIAL_SHARE_SERVER_BASE_URL:
                return context.getString(R.string.SOCIAL_SHARE_BASE_URL);
            case APPLICATION_VERSION_STRING:
                // Returns this fixed number as decimal text rather than reading a resource.
                return String.valueOf(1471836);
            case APPLICATION_BRANCH_STRING:
                return AppAndroidJava.getApplicationBranch();
            // All seven certificate keys go to readCertificate, which handles only three of them.
            // The others log "NOT FOUND" and yield "".
            case TIVO_CERTIFICATE:
            case MIND_CERTIFICATE:
            case MIND_PARTNER_CERTIFICATE:
            case TIVO_TRANSCODER_CERTIFICATE:
            case CUBIWARE_CERTIFICATE:
            case SODI_CERTIFICATE:
            case SEACHANGE_CERTIFICATE:
                return readCertificate(runtimeValueEnum);
            // All five key types go to readPrivateKey; only MIND_PARTNER_PRIVATE_KEY can yield a
            // non-empty value.
            case MIND_PARTNER_PRIVATE_KEY:
            case TIVO_TRANSCODER_PRIVATE_KEY:
            case CUBIWARE_PRIVATE_KEY:
            case SODI_PRIVATE_KEY:
            case SEACHANGE_PRIVATE_KEY:
                return readPrivateKey(runtimeValueEnum);
            case MSO_NAME:
                String msoCfgValue = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString(
                                context.getString(R.string.SAML_CONFIG_MSO_NAME_PREF_KEY), "");
                TivoLogger.debug("RuntimeValuesImpl", "msoCfgValue : " + msoCfgValue);
                return readString(runtimeValueEnum);
            default:
                return readString(runtimeValueEnum);
        }
    }

    /**
     * Ignores the updater; no state here changes in response to it.
     */
    @Override
    public void onRuntimeValuesUpdater(RuntimeValuesUpdater updater) {

    }
}
