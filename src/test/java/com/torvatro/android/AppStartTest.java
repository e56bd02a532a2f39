package com.torvatro.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.screens.setup.SamlLoginFragment;
import com.torvatro.android.screens.setup.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts as Android starts it: the Application's onCreate, then the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheSignInScreenOnceTheAppHasStarted() throws Exception {
        Activity activity = AppHost.launch(null, null);

        assertTrue(activity.getApplication() instanceof TivoApplication);
        assertTrue(activity instanceof SignInActivity);
        // SAML sign-in is what the app's runtime values enable, so the SAML page hosts the form.
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        assertTrue(shown instanceof SamlLoginFragment);
        assertNotNull(activity.findViewById(R.id.webView));
        assertNotNull(activity.findViewById(R.id.buttonReload));
    }
}
