package com.torvatro.android.screens.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The content screen of a series, opened as the app opens an explored collection, lists the
 * episodes the back-end stand-in's episode guide has for that series.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreenEpisodesTest {

    @Test
    public void seriesContentScreenListsItsEpisodes() throws Exception {
        Backends.start();
        AppHost.settle();
        Backends.openAccountContext();
        Device2 device = Backends.selectAccountDevice();

        // "Puzzle Friends" (id:cl.9301): the content screen is asked for the way a list opens it.
        Application app = RuntimeEnvironment.getApplication();
        ScreenNavigator.openExploreModel(app, AppModels.createExploreModel("id:cl.9301"), false, false, false);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        Activity screen = Robolectric.buildActivity(ContentScreenActivity.class, opened).setup().get();

        RecyclerView episodes = screen.findViewById(R.id.stripView);
        String shown = "";
        long deadline = System.currentTimeMillis() + 15000;
        while (!shown.contains("The Missing Corner") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
            episodes = screen.findViewById(R.id.stripView);
            shown = episodes == null ? "" : AppHost.texts(episodes, new StringBuilder()).toString();
        }

        // The stand-in has three episodes of the series; the first is on screen.
        assertTrue(shown, shown.contains("The Missing Corner"));
        assertEquals(3, episodes.getAdapter().getItemCount());
        assertTrue(Backends.mind.receivedTypes.contains("episodeGuide1ContentSearch"));
    }
}
