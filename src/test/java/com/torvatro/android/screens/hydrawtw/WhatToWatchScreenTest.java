package com.torvatro.android.screens.hydrawtw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.uimodels.model.Device2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What to Watch, opened as the app opens it for a signed-in user, shows the service's feed: a tab
 * per feed, and the first tab's strips with their cards' titles.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatToWatchScreenTest {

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
