package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.model.setup.RemoteMind;
import com.torvatro.uimodels.model.setup.RemoteMindEnvironments;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-in manager's error branches as the login form shows them: credentials the service
 * refuses, no service to reach (nothing listens at the environment's port), and a service that
 * never answers (the form gives up after its 30 s).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInErrorsTest {

    /** Points the app's default service environment at a port of this machine. */
    private static void serviceAt(RemoteMind service, int port) {
        RemoteMindEnvironments.setDefaultRemoteMindEnvironment(new RemoteMind(service.getId(), service.getHost(), port,
                MindConfigs.getMindConfig(service.getHost(), port), false));
    }

    @Test
    public void refusedCredentialsNoServiceAndNoAnswerEachEndInTheirError() throws Exception {
        Backends.start();
        SignInHost.withoutSls(RuntimeValueEnum.SAML_LOGIN_ENABLED, false);
        Activity activity = AppHost.launch(null, null);
        String invalid = activity.getString(R.string.LOGIN_EMAIL_ADDRESS_OR_PASSWORD_WAS_INVALID);
        String network = activity.getString(R.string.LOGIN_NETWORK_ERROR);
        EditText password = activity.findViewById(R.id.passwordEditText);
        RemoteMind service = RemoteMindEnvironments.getDefaultRemoteMindEnvironment();
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            PasswordSignInTest.signIn(activity, "nobody@example.com", "demo-pass");
            AppHost.await(() -> password.getText().length() == 0);
            assertEquals("unknown account", invalid, PasswordSignInTest.error(activity));

            int closed;
            try (ServerSocket s = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
                closed = s.getLocalPort();
            }
            serviceAt(service, closed);
            PasswordSignInTest.signIn(activity, "demo@example.com", "demo-pass");
            AppHost.await(() -> network.equals(PasswordSignInTest.error(activity)));
            assertEquals("no service", network, PasswordSignInTest.error(activity));

            serviceAt(service, silent.getLocalPort());
            PasswordSignInTest.signIn(activity, "demo@example.com", "demo-pass");
            assertEquals("waiting", "", PasswordSignInTest.error(activity));
            // The form's 30 s pass without an answer: it cancels the sign-in and says so; what the
            // cancelled sign-in reports later does not replace that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertEquals("no answer", network, PasswordSignInTest.error(activity));
            AppHost.await(() -> false, 3000);
            assertEquals("no answer, later", network, PasswordSignInTest.error(activity));
        } finally {
            RemoteMindEnvironments.setDefaultRemoteMindEnvironment(service);
        }
    }
}
