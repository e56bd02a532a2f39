package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/**
 * Device management for a signed-in account, opened as the settings and the streaming flow open
 * it: the screen posts the sign-in's client state to the page the authentication configuration
 * named; that page lists the account's devices, a removal there changes them, and its Done link
 * (the back-from-registration address) closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DevicePages.PostingWebView.class)
public class DeviceManagementTest {

    @Test
    public void thePageListsTheAccountsDevicesARemovalChangesThemAndDoneCloses() throws Exception {
        DevicePages.signIn();
        Activity activity = AppHost.launch(DeviceManagementActivity.class.getName(), null);
        WebView webView = activity.findViewById(R.id.webView);
        DevicePages.PostingWebView web = Shadow.extract(webView);

        assertEquals(DevicePages.managementUrl(), web.postedUrl);
        String clientState = new String(web.postedData, StandardCharsets.UTF_8);
        String page = DevicePages.fetch(web.postedUrl, clientState);
        assertTrue(page, page.contains("Living room DVR") && page.contains("Kitchen tablet"));

        // The page's remove form of the tablet, posted with the client state it carries.
        page = DevicePages.fetch(DevicePages.managementUrl() + "/remove",
                clientState + "&deviceId=" + URLEncoder.encode("dev:kitchen-tablet", "UTF-8"));
        assertFalse(page, page.contains("Kitchen tablet"));
        assertEquals(1, Backends.http.devicesFor("dt-demo-0001").size());

        String done = DevicePages.doneLink(page);
        assertTrue(done.startsWith(activity.getString(R.string.ON_BACK_FROM_DEVICE_REGISTRATION_URL)));
        web.getWebViewClient().shouldOverrideUrlLoading(webView, done);
        assertTrue(activity.isFinishing());
    }
}
