package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.platform.app.FcmPushConfigs;
import com.torvatro.platform.app.FcmToken;
import com.torvatro.platform.app.PushNotificationManager;
import com.torvatro.platform.logger.AnalyticsLogger;
import com.torvatro.platform.network.http.HttpClient;
import com.torvatro.platform.network.http.HttpRequest;
import com.torvatro.platform.network.http.HttpResponseListener;
import com.torvatro.uimodels.model.PushNotificationModelImpl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Push notifications over the service connection: after signing in from the launcher the app
 * registers for the service's command events (commandEventRegister); the command event the
 * service sends to the device (a service call from the partner's portal) becomes a push message
 * that the app takes in and reports as a received push notification with its sender; an event
 * whose payload names no payload type is dropped. The push service's config and token replies
 * are each read whole, also when their chunks arrive interleaved.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void theCommandEventTheServiceSendsIsTakenIn() throws Exception {
        Backends.start();
        SignInHost.withoutSls();
        Activity activity = AppHost.launch(null, null);
        List<Map<String, String>> pushes = new CopyOnWriteArrayList<>();
        AnalyticsLogger.setSink(new AnalyticsLogger.Sink() {
            @Override
            public void logView(String screenName, Map<String, String> values) {
            }

            @Override
            public void logEvent(String eventName, Map<String, String> values) {
                if (eventName.equals("pushNotificationReceived")) {
                    pushes.add(values);
                }
            }

            @Override
            public void setScreenContext(String screenName) {
            }
        });
        int before = Backends.mind.receivedTypes.size();
        // An event ahead of it whose payload names no payloadType is dropped, not a crash.
        List<Map<String, Object>> events = Backends.mind.data.collections.get("commandEvent");
        Map<String, Object> untyped = new java.util.HashMap<>(Map.of("type", "commandEvent", "commandEventId", "id:ce.0",
                "payload", Map.of("type", "dict", "metaInfo_applicationName", "partnerPortal")));
        events.add(0, untyped);

        try {
            AppHost.signInWithSamlResponse(activity, String.valueOf(Backends.mind.data.account.get("samlResponse")));
            AppHost.await(() -> !pushes.isEmpty());
        } finally {
            events.remove(untyped);
        }

        assertTrue(AppHost.sentSince(before).toString(), AppHost.sentSince(before).contains("commandEventRegister"));
        assertFalse("the command event was not taken in", pushes.isEmpty());
        assertEquals("serviceCall", pushes.get(0).get("notificationType"));
        assertEquals("partnerPortal", pushes.get(0).get("senderApplicationName"));
        assertEquals("req-demo-0001", pushes.get(0).get("senderOriginRequestId"));

        // The push service's config GET and token POST run at once and their replies' chunks
        // arrive interleaved: each reply is still read whole (the platform HTTP client is
        // the one thing stood in for here; it hands each request's listener its reply's chunks).
        List<HttpResponseListener> replies = new CopyOnWriteArrayList<>();
        PushNotificationModelImpl model = new PushNotificationModelImpl() {
            @Override
            public HttpClient createHttpClient() {
                return new HttpClient() {
                    @Override
                    public void execute(HttpRequest request, HttpResponseListener listener) {
                        replies.add(listener);
                    }

                    @Override
                    public void cancel() {
                    }
                };
            }
        };
        model.mToken = new FcmToken("fcm-token-1");
        model.handleGetConfigs(new FcmPushConfigs("app-1", "key-1", "project-1"), "https://push.example");
        model.handleTokenInfo(model.mToken, "https://push.example");
        byte[] config = "{\"projectName\":\"demo\",\"applicationId\":\"app-1\",\"apiKey\":\"key-1\",\"projectId\":\"project-1\"}".getBytes();
        byte[] token = "{\"callbackInterval\":\"3600\"}".getBytes();
        replies.get(1).onHttpResponseBytes(token, token.length, false);
        replies.get(0).onHttpResponseBytes(config, config.length, false);
        replies.get(0).onHttpResponseBytes(new byte[0], 0, true);
        replies.get(1).onHttpResponseBytes(new byte[0], 0, true);
        assertTrue("the config reply was lost: " + PushNotificationManager.getConfigs(),
                PushNotificationManager.getConfigs() instanceof FcmPushConfigs
                        && ((FcmPushConfigs) PushNotificationManager.getConfigs()).projectId.equals("project-1"));
        assertFalse("the config reply was lost", model.mShouldStartUpdateForConfig);
        assertFalse("the token reply was lost", model.mShouldStartUpdateForToken);
    }
}
