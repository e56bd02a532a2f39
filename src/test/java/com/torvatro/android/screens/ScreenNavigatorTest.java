package com.torvatro.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.shared.util.ObjectRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each navigator method, called from the started first screen as the app's screens call it,
 * starts the screen its name says with the extras that screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenNavigatorTest {

    /**
     * Pops the oldest unread started intent. A null means the call started nothing, and the
     * class-name check catches a wrong screen. The intent is returned so the caller can check its
     * flags or extras.
     */
    private static Intent next(Activity from, String screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started for " + screen, intent);
        assertEquals(screen, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachMethodOpensTheScreenItNames() throws Exception {
        Backends.start();
        Activity from = AppHost.launch(null, null);
        // The screen launched with no name is the one launchSignIn is expected to start again, so
        // its own class name is the expected target.
        String signIn = from.getClass().getName();

        ScreenNavigator.launchSignIn(from, false, true);
        assertTrue(next(from, signIn).getBooleanExtra("forceSignout", false));

        ScreenNavigator.startWanSession(from, true);
        Intent interstitial = next(from, "com.torvatro.android.screens.interstitial.InterstitialActivity");
        // The true argument should clear the task; the bitwise AND isolates
        // FLAG_ACTIVITY_CLEAR_TASK from any other flags set on the intent.
        assertTrue((interstitial.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        ScreenNavigator.startLanSession(from, false);
        next(from, "com.torvatro.android.screens.hydrawtw.HydraWTWActivity");

        ScreenNavigator.showNoNetwork(from, false);
        next(from, NetworkActivity.class.getName());

        ScreenNavigator.openShowsOnDevice(from, false);
        next(from, "com.torvatro.android.screens.myshows.MyShowsActivity");

        ScreenNavigator.launchManage(from, false, null);
        // A null section leaves the manage_section_key extra absent, not present with a null
        // value.
        assertFalse(next(from, "com.torvatro.android.screens.manage.ManageActivity").hasExtra("manage_section_key"));

        ScreenNavigator.launchParentalControls(from, true);
        next(from, "com.torvatro.android.screens.settings.SettingsActivity");

        ScreenNavigator.tuneToChannel(from, null, true);
        assertFalse(next(from, "com.torvatro.android.screens.guide.GuideActivity").hasExtra("initialChannel"));

        // One registry id is used for both content screens, and each must carry it through
        // unchanged; the -1 default tells an absent extra apart from the id.
        int id = ObjectRegistry.addObject("a content view model");
        ScreenNavigator.openContentScreen(from, id);
        assertEquals(id, next(from, "com.torvatro.android.screens.content.ContentScreenActivity")
                .getIntExtra("ContentViewModelId", -1));

        ScreenNavigator.openToBeAnnouncedContent(from, id);
        assertEquals(id, next(from, "com.torvatro.android.screens.content.TBAActivity")
                .getIntExtra("ObjectTempId", -1));

        ScreenNavigator.openWebPage(from, "https://localhost/help");
        assertEquals("https://localhost/help", next(from, "com.torvatro.android.widget.WebViewActivity")
                .getStringExtra("webViewUrl"));

        ScreenNavigator.openUrl(from, "https://localhost/terms");
        // openUrl is checked by action and data rather than through next, which would require a
        // component class name.
        Intent browser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://localhost/terms"), browser.getData());

        // An empty address opens nothing.
        ScreenNavigator.openWebPage(from, "");
        // A null here also shows that every earlier call's intent was consumed, so nothing is left
        // in the queue.
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
