package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.host.Views;
import com.torvatro.android.screens.hydrawtw.HydraWTWActivity;
import com.torvatro.android.screens.interstitial.InterstitialActivity;
import com.torvatro.android.screens.settings.SettingsActivity;
import com.torvatro.android.screens.settings.SettingsFragment;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.AppModels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/**
 * The SAML sign-in the app starts with, on the app's own settings (the service location lookup
 * on, and a setting asking to ignore the identity provider's certificate errors, which the page
 * refuses all the same): a refused answer's error page offers Sign in, which asks the identity
 * provider again; the
 * lookup names the service login, the login page's form post back to the app is intercepted, its
 * SAMLResponse (the identity provider's answer for the stand-in's account) goes to
 * the service login and the body is authenticated; the terms, accepted, and the Bluetooth
 * permission, granted, lead to the home screen. The finished sign-in screen stops as Android stops
 * it; reopening the app goes past the SAML page; signing out in the settings forgets the account's
 * token but not the installation's settings, and the same sign-in screen opens the identity
 * provider's page to sign in again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DevicePages.PostingWebView.class)
public class SamlSignInTest {

    /** Signs in on the SAML page with the given SAMLResponse; returns the page's web view. */
    private static List<String> lookupsSince(int from) {
        synchronized (Backends.http) {
            return new ArrayList<>(Backends.http.receivedRequests.subList(from, Backends.http.receivedRequests.size()));
        }
    }

    @Test
    public void theIdentityProvidersAnswerSignsInThroughTheTermsToTheHomeScreen() throws Exception {
        Backends.start();
        int before = Backends.mind.receivedTypes.size();
        int lookups = Backends.http.receivedRequests.size();
        // The setting that asks to ignore the identity provider's certificate errors.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.IGNORE_SAML_SSL_PREF_KEY), true).commit();
        Activity activity = AppHost.launch(null, null);
        // A refused answer shows the error page, whose Sign in asks the identity provider again.
        WebView webView = AppHost.signInWithSamlResponse(activity, Base64.getEncoder().encodeToString("<samlp:Response/>".getBytes()));
        // The identity provider's page, met with an untrusted certificate, is not loaded, whatever that setting says.
        String[] answer = {null};
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override public void proceed() { answer[0] = "proceed"; }
            @Override public void cancel() { answer[0] = "cancel"; }
        }, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("idp", "unknown", new Date(), new Date()), "https://idp.example/"));
        assertEquals("cancel", answer[0]);
        View signInAgain = activity.findViewById(R.id.returnToSignIn);
        AppHost.await(signInAgain::isShown);
        DevicePages.PostingWebView page = Shadow.extract(activity.findViewById(R.id.webView));
        page.postedUrl = null;
        signInAgain.performClick();
        AppHost.await(() -> page.postedUrl != null);

        AppHost.identityProviderAnswers(activity, String.valueOf(Backends.mind.data.account.get("samlResponse")));
        Intent next = AppHost.next(activity);

        assertNotNull("no screen after signing in", next);
        // The terms are not accepted yet on this device: the code shows them first.
        assertEquals(InterstitialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lookupsSince(lookups).toString(), lookupsSince(lookups).stream()
                .anyMatch(r -> r.startsWith("GET /v1/slsEndpoint?endpointId=service-login")));
        List<String> sent = AppHost.sentSince(before);
        assertTrue(sent.toString(), sent.containsAll(Arrays.asList("serviceLogin", "bodyAuthenticate", "multiFeatureSearch")));
        assertEquals("dt-demo-0001", AppModels.getSignInManager().getDomainToken());
        // The body's feature list from the feature search turns on what the device can do.
        assertTrue(CoreImpl.getInstanceInternal().getDeviceManagerInternal()
                .getDeviceBy(String.valueOf(Backends.mind.data.account.get("bodyId"))).supportsToDoList());

        // The terms cover the sign-in screen, which Android stops and (the task cleared) destroys.
        Activity terms = AppHost.open(activity, next);
        assertTrue(activity.isDestroyed());
        Intent home = AppHost.acceptTerms(terms);
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(terms).getLastRequestedPermission().requestedPermissions[0]);
        assertNotNull("no screen after the terms", home);
        assertEquals(HydraWTWActivity.class.getName(), home.getComponent().getClassName());
        Activity homeScreen = AppHost.open(terms, home);
        assertFalse(homeScreen.isFinishing());

        // Opened again, the app signs in with the kept domain token and goes past the SAML page.
        int again = Backends.mind.receivedTypes.size();
        Activity reopened = AppHost.launch(null, null);
        Intent past = AppHost.next(reopened);
        assertNotNull("the reopened app stayed on the sign-in screen", past);
        assertEquals(HydraWTWActivity.class.getName(), past.getComponent().getClassName());
        assertTrue(AppHost.sentSince(again).contains("bodyAuthenticate"));
        assertFalse(AppHost.sentSince(again).contains("serviceLogin"));

        // Settings -> "Signed in as ..." -> Sign out? -> OK: the sign-in screen forgets the token and
        // posts the SAMLRequest to the identity provider; signed in there, the terms come again.
        Activity settings = AppHost.navigate(homeScreen, SettingsActivity.class);
        Preference account = Views.fragment(settings, SettingsFragment.class)
                .findPreference(settings.getString(R.string.ACCOUNT_PREFERENCE_KEY));
        assertTrue(String.valueOf(account.getTitle()), String.valueOf(account.getTitle()).startsWith("Signed in as"));
        account.performClick();
        int out = Backends.mind.receivedTypes.size();
        Views.click((FragmentActivity) settings, "confirmationDialog", settings.getString(R.string.OK));
        Activity signIn = AppHost.open(settings, shadowOf(settings).getNextStartedActivity());
        DevicePages.PostingWebView web = Shadow.extract(signIn.findViewById(R.id.webView));
        AppHost.await(() -> web.postedUrl != null);
        int looked = Backends.http.receivedRequests.size();
        assertEquals("", AppModels.getSignInManager().getDomainToken());
        assertTrue(AppHost.sentSince(out).toString(), AppHost.sentSince(out).contains("authenticationConfigurationSearch"));
        assertTrue(String.valueOf(web.postedUrl), web.postedData != null && new String(web.postedData).startsWith("SAMLRequest="));
        AppHost.identityProviderAnswers(signIn, String.valueOf(Backends.mind.data.account.get("samlResponse")));
        Intent homeAgain = AppHost.acceptTerms(AppHost.open(signIn, AppHost.next(signIn)));
        assertEquals(HydraWTWActivity.class.getName(), homeAgain.getComponent().getClassName());
        // The sign-out kept the installation's service location setting: opened again, the app
        // still looks the service login up there.
        assertEquals(HydraWTWActivity.class.getName(), AppHost.next(AppHost.launch(null, null)).getComponent().getClassName());
        assertTrue(lookupsSince(looked).toString(), lookupsSince(looked).stream()
                .anyMatch(r -> r.startsWith("GET /v1/slsEndpoint?endpointId=service-login")));
    }
}
