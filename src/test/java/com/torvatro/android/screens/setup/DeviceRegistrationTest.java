package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.settings.SettingsActivity;
import com.torvatro.shared.util.RuntimeValueEnum;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Device registration for a signed-in account, opened from the settings' registration entry (the
 * registration model's address as the intent's extra; without a registration address of its own
 * that is the account's device management page): the screen loads that page, whose form registers
 * a device with the account, and its Done link (the back-from-registration address) closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DevicePages.PostingWebView.class)
public class DeviceRegistrationTest {

    @Test
    public void theRegistrationPageAddsADeviceToTheAccountAndDoneCloses() throws Exception {
        // A build that streams IP TV: its settings offer the registration.
        DevicePages.signIn(RuntimeValueEnum.IP_TV_STREAMING_SUPPORTED, true);
        Activity settings = AppHost.launch(SettingsActivity.class.getName(), null);
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) ((FragmentActivity) settings)
                .getSupportFragmentManager().findFragmentById(R.id.settingsFrame);
        fragment.findPreference(settings.getString(R.string.DEVICE_REGISTRATION_PREFERENCE_KEY)).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(DeviceRegistrationActivity.class.getName(), opened.getComponent().getClassName());
        String url = opened.getStringExtra("deviceRegistrationUrl");
        Activity activity = Robolectric.buildActivity(DeviceRegistrationActivity.class, opened).setup().get();
        WebView webView = activity.findViewById(R.id.webView);

        assertEquals(DevicePages.managementUrl(), shadowOf(webView).getLastLoadedUrl());
        String page = DevicePages.fetch(url, null);
        assertTrue(page, page.contains("name=\"username\"") && page.contains("/register"));

        int before = Backends.http.devicesFor("dt-demo-0001").size();
        page = DevicePages.fetch(url + "/register", "username=demo%40example.com&password=demo-pass&name=Hall+phone");
        assertTrue(page, page.contains("Hall phone"));
        assertEquals(before + 1, Backends.http.devicesFor("dt-demo-0001").size());
        Map<?, ?> added = (Map<?, ?>) Backends.http.devicesFor("dt-demo-0001").get(before);
        assertEquals("Hall phone", added.get("name"));

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, DevicePages.doneLink(page));
        assertTrue(activity.isFinishing());
    }
}
