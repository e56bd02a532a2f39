package com.torvatro.android.screens.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.uimodels.model.Device2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * The search screen, opened for a signed-in user with a current device, listens for a query; the words the device's
 * recognizer hears are searched in the service, and the screen lists the stand-in's items that
 * match them.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @Test
    public void spokenQueryListsMatchingItems() throws Exception {
        Backends.start();
        AppHost.settle();
        Backends.openAccountContext();
        Device2 device = Backends.selectAccountDevice();

        // The listening pulse of the voice widget loops for as long as the screen listens, so
        // frames run only as the test's clock moves. The search screen has no manifest entry
        // yet: it is given the toolbar theme its own toolbar needs.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class);
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        Activity screen = controller.setup().get();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotNull("the screen starts listening", recognizer);

        // The recognizer hears "ning", as the system's recognition service would report it.
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("ning")));
        ((ShadowSpeechRecognizer) Shadow.extract(recognizer)).triggerOnResults(heard);

        RecyclerView results = screen.findViewById(R.id.resultList);
        String shown = "";
        long deadline = System.currentTimeMillis() + 15000;
        while (!(shown.contains("Evening Desk") && shown.contains("Morning Report")) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
            shown = AppHost.texts(results, new StringBuilder()).toString();
        }

        // Two of the stand-in's four feed items have "ning" in their titles.
        assertTrue(shown, shown.contains("Evening Desk") && shown.contains("Morning Report"));
        assertFalse(shown, shown.contains("Midday Update"));
        assertEquals(2, results.getAdapter().getItemCount());
        assertTrue(Backends.mind.receivedTypes.contains("feedItemSearch"));
    }
}
