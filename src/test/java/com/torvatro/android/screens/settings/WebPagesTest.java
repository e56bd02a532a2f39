/*
 * Checks that each listed settings row starts an ACTION_VIEW intent whose data is that row's URL
 * string. It also checks WebViewFragment hosted in a plain activity. Without arguments the
 * fragment still shows its web view. Given an activation URL and "handleUserAction", it calls the
 * host's onActivated once and removes itself after its client sees confirmation requests on a
 * background thread.
 */
package com.torvatro.android.screens.settings;

import static com.torvatro.android.host.Views.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.widget.ActivationListener;
import com.torvatro.android.widget.WebViewFragment;
import com.torvatro.uimodels.common.ActivationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each web-page row of the settings opens its page's address in the browser; a web page screen
 * opened without arguments shows an empty page; the activation page tells its screen once that the
 * activation is confirmed, and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WebPagesTest {

    @Test
    public void eachPageRowOpensItsAddress() throws Exception {
        // The body features are added before Settings opens, so the page is built with the
        // streaming rows present.
        Backends.start();
        // A box that streams locally, so the streaming help rows show.
        Backends.addBodyFeatures("hasLocalmind", "isTivoHH", "canRecord");
        Activity settings = AppHost.navigate(AppHost.home(), SettingsActivity.class);
        SettingsFragment preferences = fragment(settings, SettingsFragment.class);

        // Each pair holds a preference-key string resource in row[0] and the expected URL string
        // resource in row[1].
        int[][] rows = {
                {R.string.OPEN_SOURCE_NOTICES_PREFERENCE_KEY, R.string.LEGAL_NOTICES_URL},
                {R.string.USER_AGREEMENT_PREFERENCE_KEY, R.string.USER_AGREEMENT_URL},
                {R.string.PRIVACY_PREFERENCE_KEY, R.string.PRIVACY_POLICY_URL},
                {R.string.ACCOUNT_DELETION_PREFERENCE_KEY, R.string.ACCOUNT_DELETION_URL},
                {R.string.INSTRUCTIONS_PREFERENCE_KEY, R.string.INSTRUCTIONS_URL},
                {R.string.HOW_TO_PREFERENCE_KEY, R.string.APP_HOW_TO_URL},
                {R.string.STREAMING_SUPPORT_PREFERENCE_KEY, R.string.STREAMING_HELP_TROUBLESHOOTING_URL},
        };
        for (int[] row : rows) {
            Preference preference = preferences.findPreference(settings.getString(row[0]));
            assertNotNull("no row " + settings.getString(row[0]), preference);
            preference.performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // intent started by its own click.
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertNotNull(settings.getString(row[0]) + " opened nothing", next);
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            assertEquals(settings.getString(row[1]), next.getDataString());
        }
    }

    /** A screen that shows a web page (WebViewFragment) and hears when an activation is confirmed. */
    public static class ActivationScreen extends AppCompatActivity implements ActivationListener {
        /**
         * Counts calls to onActivated; the second test expects exactly one.
         */
        int activated;

        @Override
        public void onActivated() {
            activated++;
        }
    }

    @Test
    public void aWebPageScreenOpensWithoutArgumentsAndTellsAnActivationOnce() throws Exception {
        Backends.start();
        ActivationScreen screen = Robolectric.buildActivity(ActivationScreen.class).setup().get();
        // commitNow attaches the fragment at once, so its web view can be found on the next line.
        screen.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WebViewFragment(), "page").commitNow();
        assertTrue(screen.findViewById(R.id.webView).isShown());

        // The activation page: the web view's loading thread meets the confirmation page and one
        // of its resources; the screen hears it once, and the page closes.
        WebViewFragment activation = new WebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("webViewUrl", ActivationConfig.getAccountSiteUrl() + "/account/activation");
        arguments.putBoolean("handleUserAction", true);
        activation.setArguments(arguments);
        // replace removes the argument-less fragment, so the later lookup by tag concerns only the
        // activation fragment.
        screen.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, activation, "activation").commitNow();
        WebView web = activation.getView().findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calls the client off the main thread, once for the confirmation address and once for a
        // resource under it. Two matching requests must still give only one onActivated.
        Thread loader = new Thread(() -> {
            client.shouldInterceptRequest(web, ActivationConfig.getActivationConfirmationUrl());
            client.shouldInterceptRequest(web, ActivationConfig.getActivationConfirmationUrl() + "/logo.png");
        });
        loader.start();
        // Waits up to 5000 ms for the loader thread to finish.
        loader.join(5000);
        // Runs the work queued on the main looper, so the callback and fragment removal happen
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.activated);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("activation"));
    }
}
