package com.torvatro.android.host;

import android.content.Context;
import android.preference.PreferenceManager;

import java.net.InetAddress;
import java.nio.file.Paths;

import org.robolectric.RuntimeEnvironment;

import backend.HttpApi;
import backend.MindRpcServer;
import unnamed.DeviceCapability;

/**
 * The back-end stand-ins for the start command and the tests: backend.MindRpcServer and
 * backend.HttpApi (https, with the app's own raw/mindcert.p12) on free loopback ports, started
 * once per JVM, and the app's settings pointed at them: the system properties mind.host and
 * mind.port, wanip.url, and the SLS endpoint preference of the running application.
 */
public final class Backends {

    public static MindRpcServer mind;
    public static HttpApi http;

    private Backends() {
    }

    public static synchronized void start() throws Exception {
        String host = InetAddress.getLoopbackAddress().getHostName();
        if (mind == null) {
            mind = MindRpcServer.start(null);
            http = HttpApi.start(null, 0, HttpApi.tls(Paths.get("src/main/res/raw/mindcert.p12"), "lineup-mindcert-7"));
        }
        System.setProperty("mind.host", host);
        System.setProperty("mind.port", String.valueOf(mind.getPort()));
        String base = "https://" + host + ":" + http.getPort();
        System.setProperty("wanip.url", base + "/v1/myWanIpAddress");
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(DeviceCapability.SLS_ENDPOINT_OVERRIDE_PREF, base).commit();
    }
}
