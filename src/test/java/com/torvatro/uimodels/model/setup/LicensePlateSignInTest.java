package com.torvatro.uimodels.model.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.torvatro.android.TivoApplication;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.uimodels.model.mobile.runtimevalues.MobileRuntimeValues;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import unnamed.FeatureFlags;

/**
 * The activation-code ("license plate") sign-in of the managed-streamer sign-in manager: with the
 * activation provider chosen, its SAML sign-in gets a code for this device and shows it in the
 * LicensePlateModel, polls it while it is pending, shows it invalid once it runs out and gets a
 * new one on request; once the user enters the code for the account on another device, the
 * manager's polling ends (onLicensePlateReady) and it logs in with the SAML token it got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LicensePlateSignInTest.ManagedStreamerApplication.class)
public class LicensePlateSignInTest {

    /** The app as a managed-streamer build runs it: with this manager as its sign-in manager. */
    public static class ManagedStreamerApplication extends TivoApplication {
        @Override
        public void onCreate() {
            ModelFactory.register(SetupStateProvider.class, ManagedStreamerSignInManager::getInstance);
            super.onCreate();
        }
    }

    private static final class Flow implements LicensePlateFlowListener {
        volatile LicensePlateModel model;
        volatile int ready;

        @Override
        public void onLicensePlateModelReady(LicensePlateModel model) {
            this.model = model;
        }

        @Override
        public void onLicensePlateReady() {
            ready++;
        }
    }

    /** Runs the main looper (the core thread) with its clock, while the stand-in answers. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** A sign-in listener that records the names of the calls it gets. */
    private static SignInListener recorder(List<String> calls) {
        return (SignInListener) Proxy.newProxyInstance(SignInListener.class.getClassLoader(), new Class<?>[] {SignInListener.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return "recorder";
                        default: calls.add(method.getName()); return null;
                    }
                });
    }

    private static Map<String, Object> plateOf(String code) {
        return Backends.mind.data.find("licensePlate", "licensePlateCode", code);
    }

    private static List<String> sentSince(int from) {
        synchronized (Backends.mind.receivedTypes) {
            return new ArrayList<>(Backends.mind.receivedTypes.subList(from, Backends.mind.receivedTypes.size()));
        }
    }

    @Test
    public void theCodeShownSignsInOnceActivatedAndAnExpiredCodeIsReplaced() throws Exception {
        Backends.start();
        // This managed device's identity: its hardware serial number and its device id.
        ShadowBuild.setSerial("HSN0000A1");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "ca0000a1");
        // No service location lookup: the manager uses the default service (mind.host/mind.port).
        MobileRuntimeValues app = (MobileRuntimeValues) TivoApplication.getRuntimeValues();
        FeatureFlags.setRuntimeValues(new MobileRuntimeValues(app.getUserAgent(), app.getPlatform(), app.getHandler()) {
            @Override
            public boolean onGetBool(RuntimeValueEnum key, int id, String missString) {
                return key != RuntimeValueEnum.SLS_SERVICE_LOGIN_ENDPOINT_SEARCH_ENABLED
                        && key != RuntimeValueEnum.SLS_BODY_CURRENT_ENDPOINT_SEARCH_ENABLED
                        && super.onGetBool(key, id, missString);
            }
        });
        AppHost.online(true);
        shadowOf(Looper.getMainLooper()).idle();
        int before = Backends.mind.receivedTypes.size();

        // The sign-in screen's start: the activation provider chosen, the SAML sign-in started.
        SetupStateProvider manager = AppModels.getSignInManager();
        Flow flow = new Flow();
        manager.addLicensePlateFlowListener(flow);
        List<String> calls = new CopyOnWriteArrayList<>();
        manager.addSignInListener(recorder(calls));
        manager.setCurrentUserAuthenticationProviderType(UserAuthenticationProviderType.TIVO_DBS);
        manager.startSamlSignIn(false);
        await(() -> flow.model != null);

        assertNotNull("no activation code shown", flow.model);
        String first = flow.model.getLicensePlateCode();
        assertTrue(first, first.matches("[A-Z2-9]{6}"));
        assertTrue(flow.model.isLicensePlateCodeValid());
        assertEquals("HSN0000A1", plateOf(first).get("hardwareSerialNumber"));
        assertEquals("ca0000a1", plateOf(first).get("caDeviceId"));

        // The code runs out before anyone enters it: the next poll shows it invalid, and the
        // user's request for a new one replaces it.
        synchronized (Backends.mind.data) {
            plateOf(first).put("expirationTime", "2000-01-01 00:00:00");
        }
        await(() -> !flow.model.isLicensePlateCodeValid());
        assertFalse("expired code still valid", flow.model.isLicensePlateCodeValid());
        flow.model.requestNewLicensePlateCode();
        await(() -> flow.model.isLicensePlateCodeValid());
        String second = flow.model.getLicensePlateCode();
        assertNotEquals(first, second);
        assertTrue(flow.model.isLicensePlateCodeValid());
        assertFalse("a replaced code was accepted", Backends.mind.activateLicensePlate(first, "demo@example.com"));

        // The user enters the shown code for the account: polling ends and the manager logs in.
        assertTrue(Backends.mind.activateLicensePlate(second, "demo@example.com"));
        await(() -> calls.contains("signInWanSuccessful") || calls.contains("signInFailed"));

        assertEquals("polling did not end once", 1, flow.ready);
        assertTrue(calls.toString(), calls.contains("signInWanSuccessful"));
        assertEquals("dt-demo-0001", manager.getDomainToken());
        // The last poll brought the SAML token: the service login with it, then the account's
        // sign-in with the domain token it gave.
        List<String> sent = sentSince(before);
        assertEquals(sent.toString(), sent.lastIndexOf("authenticationTokenGet") + 1, sent.indexOf("serviceLogin"));
        assertTrue(sent.toString(), sent.subList(sent.indexOf("serviceLogin"), sent.size()).contains("bodyAuthenticate"));
    }
}
