package com.torvatro.android.screens.manage;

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
 * Manage, opened as the app opens it for a signed-in user whose DVR keeps a to-do list and
 * OnePasses, lists the back-end stand-in's to-do entries and season passes in its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageScreenTest {

    @Test
    public void listsToDoItemsAndSeasonPasses() throws Exception {
        Backends.start();
        AppHost.settle();
        Backends.openAccountContext();
        Device2 device = Backends.selectAccountDevice();
        // The features the service lists for this DVR.
        device.setCapability("supportsToDoList", true);
        device.setCapability("supportsManagingOnePasses", true);

        Activity manage = AppHost.launch(ManageActivity.class.getName(), null);

        String shown = "";
        long deadline = System.currentTimeMillis() + 15000;
        while (!(shown.contains("Match of the Week") && shown.contains("Evening Desk")) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
            shown = AppHost.texts(manage.getWindow().getDecorView(), new StringBuilder()).toString();
        }
        // The stand-in's to-do entry (to-do tab) and its OnePass (OnePass manager tab).
        assertTrue(shown, shown.contains("Match of the Week"));
        assertTrue(shown, shown.contains("Evening Desk"));
        assertTrue(Backends.mind.receivedTypes.contains("toDoSearch"));
        assertTrue(Backends.mind.receivedTypes.contains("subscriptionSearch"));
    }
}
