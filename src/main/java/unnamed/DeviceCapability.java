package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputType;

import com.torvatro.platform.app.AppInfo;

/**
 * What this build of the client can do and where its service and help pages are. Each answer is
 * a bool or string resource of the name given below when the build defines one, otherwise the
 * default here; addresses default to this machine. The SLS endpoint can also be overridden by a
 * setting (SLS_ENDPOINT_OVERRIDE_PREF).
 */
public final class DeviceCapability {

    public static final String SLS_ENDPOINT_OVERRIDE_PREF = "sls_endpoint_url_override";
    private static final String LOCAL_BASE = "https://localhost:8443";

    private DeviceCapability() {
    }

    private static Context app() {
        return AppInfo.getContext();
    }

    private static boolean bool(Context context, String name, boolean fallback) {
        if (context == null) {
            return fallback;
        }
        int id = context.getResources().getIdentifier(name, "bool", context.getPackageName());
        return id == 0 ? fallback : context.getResources().getBoolean(id);
    }

    private static String string(Context context, String name, String fallback) {
        if (context == null) {
            return fallback;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            return fallback;
        }
        String value = context.getString(id);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public static boolean isSlsEndpointSearchEnabled() {
        return bool(app(), "SLS_ENDPOINT_SEARCH_ENABLED", true);
    }

    public static String getSlsEndpointUrl(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String override = prefs.getString(SLS_ENDPOINT_OVERRIDE_PREF, "");
        if (override != null && !override.isEmpty()) {
            return override;
        }
        return string(context, "SLS_ENDPOINT_URL", LOCAL_BASE + "/sls");
    }

    public static boolean isAdobeAnalyticsEnabled() {
        return bool(app(), "ADOBE_ANALYTICS_ENABLED", false);
    }

    public static boolean isHydraUiEnabled() {
        return bool(app(), "HYDRA_UI_ENABLED", true);
    }

    /** Builds limited to the basic download quality. */
    public static boolean isLimitedQuality() {
        return bool(app(), "LIMITED_QUALITY", false);
    }

    public static boolean shouldSendOrigin() {
        return bool(app(), "SAML_SEND_ORIGIN", true);
    }

    public static boolean shouldDeflateSamlRequest() {
        return bool(app(), "SAML_DEFLATE_REQUEST", true);
    }

    /** Appended to the user agent, "" for none. */
    public static String getUserAgentSuffix() {
        return string(app(), "USER_AGENT_SUFFIX", "");
    }

    /** Input type of the sign-in name field: an e-mail address unless the build signs in by name. */
    public static int getEmailInputType() {
        boolean byName = bool(app(), "SIGN_IN_WITH_USER_NAME", false);
        return InputType.TYPE_CLASS_TEXT | (byName ? InputType.TYPE_TEXT_VARIATION_NORMAL
                : InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    public static String getHelpUrl() {
        return string(app(), "HELP_URL", LOCAL_BASE + "/help");
    }

    public static String getMoreInfoUrl(Context context) {
        return string(context, "MORE_INFO_URL", LOCAL_BASE + "/help/more-info");
    }

    public static String getTechSupportUrl(Context context) {
        return string(context, "TECH_SUPPORT_URL", LOCAL_BASE + "/help/support");
    }

    public static String getTroubleshootingUrl(Context context) {
        return string(context, "TROUBLESHOOTING_URL", LOCAL_BASE + "/help/troubleshooting");
    }

    public static String getHowToUseUrl(Context context) {
        return string(context, "HOW_TO_USE_URL", LOCAL_BASE + "/help/how-to");
    }
}
