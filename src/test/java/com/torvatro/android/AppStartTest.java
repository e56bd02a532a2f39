package com.torvatro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.setup.SamlLoginFragment;
import com.torvatro.android.screens.setup.SignInActivity;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.setup.SignInAuthenticationConfigurationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts as Android starts it, with its own settings: the Application's onCreate, then
 * the launcher, which opens the SAML page of the account's identity provider; once signed in, the
 * home screen's navigation bar names each main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheSamlPageOnceTheAppHasStarted() throws Exception {
        Backends.start();
        List<String> pages = new ArrayList<>();
        SignInAuthenticationConfigurationListener opened = (url, issuer, logoutUrl, configuration, ignoreSslErrors) -> pages.add(url);
        AppModels.getSignInManager().addConfigurationListener(opened);
        Activity activity;
        try {
            activity = AppHost.launch(null, null);
            AppHost.await(() -> !pages.isEmpty(), 20000);
            AppHost.await(() -> false, 1000);
        } finally {
            AppModels.getSignInManager().removeConfigurationListener(opened);
        }

        assertTrue(activity.getApplication() instanceof TivoApplication);
        assertTrue(activity instanceof SignInActivity);
        // SAML sign-in is what the app's runtime values enable, so the SAML page hosts the form.
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        assertTrue(shown instanceof SamlLoginFragment);
        assertNotNull(activity.findViewById(R.id.webView));
        assertNotNull(activity.findViewById(R.id.buttonReload));
        // The page of the identity provider the account's authentication configuration names,
        // opened once (one sign-in flow), with no error.
        assertEquals(Arrays.asList("https://idp.localhost/saml/sso"), pages);
        assertFalse(activity.findViewById(R.id.errorMessage).isShown());
    }

    @Test
    public void theHomeScreensNavigationBarNamesEachMainScreen() throws Exception {
        Activity home = AppHost.home();

        ViewGroup root = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View entry = bar.getChildAt(i);
            names.add(String.valueOf(((TextView) entry).getText()));
        }
        assertEquals(Arrays.asList("What to Watch", "Guide", "My shows", "Search", "Manage", "Settings"), names);
    }
}
