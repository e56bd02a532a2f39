package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.screens.interstitial.InterstitialActivity;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.AppModels;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SAML sign-in the app starts with: the login page's form post back to the app is intercepted,
 * its SAMLResponse (the identity provider's answer for the stand-in's account) goes to the
 * service login, and the app moves on to its next screen (the terms, not yet accepted here);
 * signing out forgets the account's token and starts over on the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SamlSignInTest {

    /** Signs in on the SAML page with the given SAMLResponse; returns the page's web view. */
    static WebView signInWithSamlResponse(Activity activity, String samlResponse) throws Exception {
        WebView webView = activity.findViewById(R.id.webView);
        int sent = Backends.mind.receivedTypes.size();
        SignInHost.await(() -> SignInHost.sentSince(sent).contains("authenticationConfigurationSearch"));
        SignInHost.await(() -> false, 1000);
        // The web view's loading thread meets the form post and waits for the token extraction.
        Thread loader = new Thread(() -> shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, SignInHost.formPost(activity.getString(R.string.ASSERTION_CONSUMER_SERVICE_URL))));
        loader.start();
        SignInHost.await(() -> shadowOf(webView).getLastEvaluatedJavascriptCallback() != null);
        ValueCallback<String> page = shadowOf(webView).getLastEvaluatedJavascriptCallback();
        assertNotNull("the form post was not intercepted", page);
        page.onReceiveValue("\"" + samlResponse + "\"");
        loader.join(5000);
        return webView;
    }

    @Test
    public void theIdentityProvidersAnswerSignsInAndSigningOutReturnsToTheStart() throws Exception {
        Backends.start();
        SignInHost.withoutSls();
        Activity activity = AppHost.launch(null, null);
        int before = Backends.mind.receivedTypes.size();

        signInWithSamlResponse(activity, String.valueOf(Backends.mind.data.account.get("samlResponse")));
        Intent[] next = new Intent[1];
        SignInHost.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertNotNull("no screen after signing in", next[0]);
        // The terms are not accepted yet on this device: the code shows them first.
        assertEquals(InterstitialActivity.class.getName(), next[0].getComponent().getClassName());
        List<String> sent = SignInHost.sentSince(before);
        assertTrue(sent.toString(), sent.containsAll(Arrays.asList("serviceLogin", "bodyAuthenticate", "multiFeatureSearch")));
        assertEquals("dt-demo-0001", AppModels.getSignInManager().getDomainToken());
        // The body's feature list from the feature search turns on what the device can do.
        assertTrue(CoreImpl.getInstanceInternal().getDeviceManagerInternal()
                .getDeviceBy(String.valueOf(Backends.mind.data.account.get("bodyId"))).supportsToDoList());

        // Signing out (the settings' sign-out) opens the sign-in screen with forceSignout.
        ScreenNavigator.showSignIn(activity, true, true);
        Intent signOut = shadowOf(activity).getNextStartedActivity();
        FragmentActivity start = Robolectric.buildActivity(SignInActivity.class, signOut).setup().get();
        SignInHost.await(() -> false, 1000);
        assertEquals("", AppModels.getSignInManager().getDomainToken());
        assertTrue(start.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SamlLoginFragment);
    }
}
