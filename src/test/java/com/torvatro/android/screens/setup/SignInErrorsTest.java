package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.interstitial.InterstitialActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FavoriteFilterType;

/**
 * The SAML sign-in's errors as the user meets them from the launcher, each with the stand-ins'
 * data changed: the identity provider answers with a SAMLResponse the service refuses; the service
 * location lookup names a closed port for the service login; the service takes the service login
 * and never answers (the sign-in gives up after its 30 s). Each ends on the error page, whose Try
 * again goes on once the fault is gone; the last signs in with the identity provider's kept answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInErrorsTest {

    private static final String SERVICE_LOGIN = "backend.endpoint." + FavoriteFilterType.SERVICE_LOGIN;

    private static String error(Activity activity) {
        TextView message = activity.findViewById(R.id.errorMessage);
        return message.isShown() ? message.getText().toString() : "";
    }

    @Test
    public void aRefusedAnswerAClosedPortAndNoAnswerEachShowTheirErrorAndTryAgainSignsIn() throws Exception {
        Backends.start();
        String samlResponse = String.valueOf(Backends.mind.data.account.get("samlResponse"));
        Activity activity = AppHost.launch(null, null);
        View tryAgain = activity.findViewById(R.id.retry);
        String network = activity.getString(R.string.LOGIN_NETWORK_ERROR);

        AppHost.signInWithSamlResponse(activity, Base64.getEncoder().encodeToString("<samlp:Response/>".getBytes()));
        AppHost.await(tryAgain::isShown);
        assertEquals("refused", "Authentication Failed", error(activity));

        String service = System.getProperty(SERVICE_LOGIN);
        try (ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty(SERVICE_LOGIN, InetAddress.getLoopbackAddress().getHostName() + ":" + closed.getLocalPort());
        }
        tryAgain.performClick();
        AppHost.await(tryAgain::isShown);
        System.setProperty(SERVICE_LOGIN, service);
        assertEquals("closed port", network, error(activity));

        Backends.mind.data.account.put("unanswered", Collections.singletonList("serviceLogin"));
        tryAgain.performClick();
        AppHost.signInWithSamlResponse(activity, samlResponse);
        assertEquals("waiting", "", error(activity));
        // The request goes out a moment after the token, as on a device (the test's clock stands still).
        SystemClock.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Backends.mind.data.account.remove("unanswered");
        assertEquals("no answer", network, error(activity));

        tryAgain.performClick();
        Intent next = AppHost.next(activity);
        assertNotNull("Try again did not sign in", next);
        assertEquals(InterstitialActivity.class.getName(), next.getComponent().getClassName());
    }
}
