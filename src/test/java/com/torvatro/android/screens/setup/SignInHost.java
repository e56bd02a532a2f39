package com.torvatro.android.screens.setup;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;

import com.torvatro.android.TivoApplication;
import com.torvatro.android.host.Backends;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.mobile.runtimevalues.MobileRuntimeValues;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.FeatureFlags;

/** What the sign-in tests share: runtime values, waiting for the stand-in, the SAML form post. */
final class SignInHost {

    private SignInHost() {
    }

    /**
     * The build's runtime values (the core's FeatureFlags) with some switches set otherwise:
     * SAML_LOGIN_ENABLED off is a partner build that signs in on the login form (RuntimeValuesImpl
     * fixes it on for this one); the SLS searches off make the managers use the default service
     * environment (mind.host/mind.port) without asking the service location lookup.
     */
    static void runtimeValues(Object... keyAndValue) {
        Map<RuntimeValueEnum, Boolean> set = new EnumMap<>(RuntimeValueEnum.class);
        for (int i = 0; i < keyAndValue.length; i += 2) {
            set.put((RuntimeValueEnum) keyAndValue[i], (Boolean) keyAndValue[i + 1]);
        }
        MobileRuntimeValues app = (MobileRuntimeValues) TivoApplication.getRuntimeValues();
        FeatureFlags.setRuntimeValues(new MobileRuntimeValues(app.getUserAgent(), app.getPlatform(), app.getHandler()) {
            @Override
            public boolean onGetBool(RuntimeValueEnum key, int id, String missString) {
                Boolean value = set.get(key);
                return value != null ? value : super.onGetBool(key, id, missString);
            }
        });
    }

    static void withoutSls(Object... more) {
        Object[] all = new Object[more.length + 4];
        all[0] = RuntimeValueEnum.SLS_SERVICE_LOGIN_ENDPOINT_SEARCH_ENABLED;
        all[1] = false;
        all[2] = RuntimeValueEnum.SLS_BODY_CURRENT_ENDPOINT_SEARCH_ENABLED;
        all[3] = false;
        System.arraycopy(more, 0, all, 4, more.length);
        runtimeValues(all);
    }

    /** Runs the main looper's due work while the stand-in answers, until done() or 20 s pass. */
    static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 20000);
    }

    static void await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The request types the stand-in received since it had received from of them. */
    static List<String> sentSince(int from) {
        synchronized (Backends.mind.receivedTypes) {
            return new ArrayList<>(Backends.mind.receivedTypes.subList(from, Backends.mind.receivedTypes.size()));
        }
    }

    /** The identity provider posting the SAMLResponse form to the app's assertion consumer URL. */
    static WebResourceRequest formPost(String url) {
        return new WebResourceRequest() {
            private final Map<String, String> headers = new HashMap<>();

            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "POST"; }
            @Override public Map<String, String> getRequestHeaders() { return headers; }
        };
    }
}
