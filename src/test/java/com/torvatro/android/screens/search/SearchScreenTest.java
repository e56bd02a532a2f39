package com.torvatro.android.screens.search;

import static com.torvatro.android.host.Views.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.content.ContentScreenActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * Search, opened from the home screen's navigation bar, listens for a query; the words the
 * device's recognizer hears are searched in the service, the screen lists the stand-in's items
 * that match them and a tapped result opens its content screen. Words that match nothing show the
 * no-results text. Back or Up closes Search, unless a new listening pass can return to the last result.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @Test
    public void spokenQueryListsMatchingItemsAndOpensOne() throws Exception {
        Activity home = homeWithFramesPaused();
        Activity screen = AppHost.navigate(home, SearchActivity.class);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotNull("the screen starts listening", recognizer);

        // The recognizer hears "ning", as the system's recognition service would report it.
        hear(recognizer, "ning");
        RecyclerView results = screen.findViewById(R.id.resultList);
        String shown = waitForTexts(results, "Evening Desk", "Morning Report");

        // Two of the stand-in's feed items have "ning" in their titles.
        assertTrue(shown, shown.contains("Evening Desk") && shown.contains("Morning Report"));
        assertFalse(shown, shown.contains("Midday Update"));
        assertEquals(2, results.getAdapter().getItemCount());
        assertTrue(Backends.mind.receivedTypes.contains("feedItemSearch"));

        // A tap on a result opens its content screen.
        View row = results.getChildAt(shown.indexOf("Morning Report") < shown.indexOf("Evening Desk") ? 0 : 1);
        row.performClick();
        AppHost.settle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the result opened nothing", opened);
        assertEquals(ContentScreenActivity.class.getName(), opened.getComponent().getClassName());
        Activity content = Robolectric.buildActivity(ContentScreenActivity.class, opened).setup().get();
        String details = waitForTexts(content.getWindow().getDecorView(), "Morning Report");
        assertTrue(details, details.contains("Morning Report"));

        // The microphone again: words that match nothing.
        screen.findViewById(R.id.voiceIcon).performClick();
        hear(recognizer, "weather");
        TextView error = screen.findViewById(R.id.errorText);
        String none = screen.getString(R.string.SEARCH_VOICE_BODY_NORESULTS);
        assertEquals(none, waitForTexts(error, none).trim());
    }

    @Test
    public void backReturnsToTheOpenerOrFromListeningToTheLastResult() throws Exception {
        Activity home = homeWithFramesPaused();

        // Nothing heard yet: one Back closes Search, back to the home screen.
        Activity screen = AppHost.navigate(home, SearchActivity.class);
        screen.onBackPressed();
        assertTrue("one Back closes Search", screen.isFinishing());
        screen = AppHost.navigate(home, SearchActivity.class);
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue("Up closes Search", screen.isFinishing());

        // After a result, Back from a new listening pass brings the result back first.
        screen = AppHost.navigate(home, SearchActivity.class);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        hear(recognizer, "ning");
        RecyclerView results = screen.findViewById(R.id.resultList);
        waitForTexts(results, "Evening Desk");
        screen.findViewById(R.id.voiceIcon).performClick();
        ((ShadowSpeechRecognizer) Shadow.extract(recognizer)).triggerOnReadyForSpeech(new Bundle());
        AppHost.settle();
        assertFalse("listening again", results.isShown());
        screen.onBackPressed();
        assertTrue("Back shows the last result again", results.isShown());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue("the next Back closes Search", screen.isFinishing());
    }

    /**
     * The home screen; the listening pulse of the voice widget loops for as long as Search
     * listens, so frames run only as the test's clock moves.
     */
    private static Activity homeWithFramesPaused() throws Exception {
        Activity home = AppHost.home();
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        return home;
    }

    private static void hear(SpeechRecognizer recognizer, String words) {
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        ((ShadowSpeechRecognizer) Shadow.extract(recognizer)).triggerOnResults(heard);
    }
}
