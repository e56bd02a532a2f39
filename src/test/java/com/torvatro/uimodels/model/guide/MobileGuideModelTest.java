/*
 * Builds the guide model through ModelFactory after opening the account context, then waits until
 * it lists four rows. It starts the schedule of the second row and checks that the channel is
 * SPRT4 and that the first program has one of two titles. Finally it searches channels for "movi"
 * and expects a single match named "Movies Seven".
 */
package com.torvatro.uimodels.model.guide;

import static com.torvatro.android.host.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.uimodels.model.ModelFactory;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChannelScheduleModel;
import unnamed.ChannelSearchModel;
import unnamed.GuideListModel;

/**
 * The guide model the guide screen makes (ModelFactory.createMobileGuideModel) gives a channel's
 * schedule from the back-end stand-in and finds channels by what the user types (the rows
 * themselves are checked through the screen, GuideScreenTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MobileGuideModelTest {

    @Test
    public void channelScheduleAndChannelSearchComeFromTheBackendsData() throws Exception {
        Backends.start();
        AppHost.settle();
        Backends.openAccountContext();

        GuideListModel guide = ModelFactory.createMobileGuideModel(null);
        guide.start();
        // Waits for exactly four rows, the number of channels the checks below rely on.
        await(() -> guide.getCount() == 4);

        // Index 1 is the second row. Its schedule model must be started separately before it
        // fills.
        ChannelScheduleModel schedule = guide.getGuideListItemModel(1, false).getGuideScheduleListModel(null);
        schedule.start();
        await(() -> schedule.getCount() > 0);
        assertEquals("SPRT4", schedule.getChannelItemModel().getChannelCallSign());
        String first = schedule.getItem(0).getProgramTitle().getTitle();
        // Either title is accepted for the first schedule entry.
        assertTrue(first.equals("Match of the Week") || first.equals("Sports Talk"));

        ChannelSearchModel search = guide.getChannelSearchModel();
        // The count is asserted right after search with no wait, so the result must be there as
        // soon as search returns.
        search.search("movi");
        assertEquals(1, search.getCount());
        assertEquals("Movies Seven", search.getChannelSearchItem(0).getChannelName());
    }
}
