package com.torvatro.android.screens.hydrawtw;

import static com.torvatro.android.host.Views.findText;
import static com.torvatro.android.host.Views.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.content.ContentScreenActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What to Watch, the signed-in home screen, shows the service's feeds, asked for with a feed item
 * find: a tab per feed (an item that is a feed of its own is a tab by its title), and the first
 * tab's strips with their cards' titles. A card on any strip opens the content screen of its item.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatToWatchScreenTest {

    @Test
    public void showsTheServiceFeedsAndOpensTappedCards() throws Exception {
        Activity home = AppHost.home();

        String shown = waitForTexts(home.getWindow().getDecorView(), "Morning Report");
        assertFalse(home.isFinishing());
        // The stand-in's feeds as tabs; the first tab's strips and cards.
        for (String text : new String[]{"Top Picks", "News", "Puzzle Friends", "Popular Now", "Evening Desk", "Match of the Week", "Morning", "Morning Report"}) {
            assertTrue(text + " not in:\n" + shown, shown.contains(text));
        }
        assertTrue(Backends.mind.receivedTypes.contains("feedItemFind"));

        // A card of the "Popular Now" strip, then one of the "Morning" strip.
        for (String title : new String[]{"Evening Desk", "Morning Report"}) {
            View card = card(home, title);
            card.performClick();
            AppHost.settle();
            // The tapped card is the one shown as selected.
            assertTrue(title, card(home, title).isSelected());
            assertFalse(card(home, "Evening Desk".equals(title) ? "Morning Report" : "Evening Desk").isSelected());
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertNotNull("the card " + title + " opened nothing", opened);
            assertEquals(ContentScreenActivity.class.getName(), opened.getComponent().getClassName());
            Activity content = Robolectric.buildActivity(ContentScreenActivity.class, opened).setup().get();
            String details = waitForTexts(content.getWindow().getDecorView(), title);
            assertTrue(title + " not in:\n" + details, details.contains(title));
        }
    }

    /** The card that shows the title: the view around it that takes the tap. */
    private static View card(Activity home, String title) {
        View card = findText(home.getWindow().getDecorView(), title);
        assertNotNull(title, card);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        return card;
    }
}
