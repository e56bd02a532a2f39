package com.torvatro.android.screens.hydrawtw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TabHost;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.uimodels.model.Device2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * What to Watch, opened as the app opens it for a signed-in user, shows the service's feed: a tab
 * per feed, and the first tab's strips with their cards' titles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WhatToWatchScreenTest.PlatformTabHost.class, WhatToWatchScreenTest.PlatformTabSpec.class})
public class WhatToWatchScreenTest {

    /**
     * The platform's own TabHost: Robolectric's stock shadow puts the tab indicators on the host
     * instead of its TabWidget and switches no tab content, which the screen's tab host relies on.
     */
    @Implements(TabHost.class)
    public static class PlatformTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class PlatformTabSpec {
    }

    @Test
    public void showsTheServiceFeedItems() throws Exception {
        Backends.start();
        AppHost.settle();
        Backends.openAccountContext();
        Device2 device = Backends.selectAccountDevice();

        Activity wtw = AppHost.launch(HydraWTWActivity.class.getName(), null);

        String shown = "";
        long deadline = System.currentTimeMillis() + 15000;
        while (!shown.contains("Morning Report") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
            shown = AppHost.texts(wtw.getWindow().getDecorView(), new StringBuilder()).toString();
        }
        assertFalse(wtw.isFinishing());
        // The stand-in's feeds as tabs; the first tab's strips and cards.
        for (String text : new String[]{"Top Picks", "News", "Popular Now", "Evening Desk", "Match of the Week", "Morning", "Morning Report"}) {
            assertTrue(text + " not in:\n" + shown, shown.contains(text));
        }
        assertTrue(Backends.mind.receivedTypes.contains("feedItemSearch"));
    }
}
