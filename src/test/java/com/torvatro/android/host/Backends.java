package com.torvatro.android.host;

import com.torvatro.core.trio.mindrpc.MindRpcContext;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.net.MrpcServiceManager;
import com.torvatro.uimodels.utils.GuideRequestFactory;
import android.content.Context;
import android.preference.PreferenceManager;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import backend.BackendFiles;
import backend.HttpApi;
import backend.MindRpcServer;
import unnamed.DeviceCapability;
import unnamed.FavoriteFilterType;

/**
 * The back-end stand-ins for the start command and the tests: backend.MindRpcServer and
 * backend.HttpApi on free loopback ports, started once per JVM, and the app's settings pointed at
 * them: the system properties mind.host and mind.port, wanip.url, and the SLS endpoint preference
 * of the running application. The app's https client trusts the platform's authorities and checks
 * host names, so HttpApi serves the loopback test certificate (HttpApi.LOOPBACK_KEYSTORE) and this
 * machine trusts its test root (javax.net.ssl.trustStore), as a device would with an installed CA.
 */
public final class Backends {

    public static MindRpcServer mind;
    public static HttpApi http;

    private Backends() {
    }

    public static synchronized void start() throws Exception {
        String host = InetAddress.getLoopbackAddress().getHostName();
        System.setProperty("javax.net.ssl.trustStore", BackendFiles.find(HttpApi.LOOPBACK_TRUST_STORE).toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", HttpApi.LOOPBACK_PASSWORD);
        if (mind == null) {
            mind = MindRpcServer.start(null);
            http = HttpApi.start(null, 0, HttpApi.tls(BackendFiles.find(HttpApi.LOOPBACK_KEYSTORE), HttpApi.LOOPBACK_PASSWORD));
            // The account's devices are the ones its device management page lists.
            mind.deviceCount = () -> http.devicesFor(String.valueOf(mind.data.account.get("domainToken"))).size();
        }
        // Robolectric resets the platform's media router for each test, not the androidx router
        // that wraps it: the app's media router is made again on this test's platform router.
        java.lang.reflect.Field router = androidx.mediarouter.media.MediaRouter.class.getDeclaredField("sGlobal");
        router.setAccessible(true);
        router.set(null, null);
        androidx.mediarouter.media.MediaRouter.getInstance(RuntimeEnvironment.getApplication());
        // The Cast framework lives as long as the JVM: no cast session carries over from another test.
        if (com.google.android.gms.cast.framework.CastContext.getSharedInstance() != null) {
            com.google.android.gms.cast.framework.CastContext.getSharedInstance().getSessionManager().endCurrentSession(true);
        }
        System.setProperty("mind.host", host);
        System.setProperty("mind.port", String.valueOf(mind.getPort()));
        // The SLS lookup names the MindRpc stand-in for the app's MindRpc endpoints.
        for (String endpointId : new String[] {FavoriteFilterType.SERVICE_LOGIN, FavoriteFilterType.MRPC_SECURE}) {
            System.setProperty("backend.endpoint." + endpointId, host + ":" + mind.getPort());
        }
        String base = "https://" + host + ":" + http.getPort();
        System.setProperty("wanip.url", base + "/v1/myWanIpAddress");
        // The account's authentication configuration names the stand-in's device management page.
        mind.data.find("authenticationConfiguration", "authenticationName", "default")
                .put("deviceManagementUrl", base + HttpApi.DEVICE_MANAGEMENT_PATH);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(DeviceCapability.SLS_ENDPOINT_OVERRIDE_PREF, base).commit();
    }

    /** Opens the account's service context with its user name and password, as sign-in does. */
    public static MindRpcContext openAccountContext() {
        return MrpcServiceManager.getInstance().createDefaultMmaContext(null,
                MindConfigs.getMindConfig(MindConfigs.getSettingsHost(), MindConfigs.getSettingsPort()),
                GuideRequestFactory.getMmaBodyAuthenticateRequest(
                        String.valueOf(mind.data.account.get("username")),
                        String.valueOf(mind.data.account.get("password"))), 1, null, null, null);
    }

    /** Gives the account's box these body features (ids bf.<name>), as a box of that kind has. */
    public static void addBodyFeatures(String... names) {
        String bodyId = String.valueOf(mind.data.account.get("bodyId"));
        for (String name : names) {
            Map<String, Object> feature = new LinkedHashMap<>();
            feature.put("bodyFeatureId", "bf." + name);
            feature.put("bodyId", bodyId);
            feature.put("name", name);
            mind.data.store("bodyFeature", feature);
        }
    }
}
