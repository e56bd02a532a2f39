/*
 * Checks that the last watched episode of a series outlives the model that stored it. One
 * CollectionActivityModelImpl stores an episode and season 2 through fireCollectionActivityStore.
 * A second one, built for the same series id with the same view type, is then started. Once it
 * reports ready, it must offer that episode for selection, season 2 for MY_EPISODES, and
 * MY_EPISODES as its active list.
 */
package com.torvatro.uimodels.model;

import static com.torvatro.android.host.AppHost.await;
import static org.junit.Assert.assertEquals;


import com.torvatro.android.host.Backends;
import com.torvatro.core.ds.ItemId;
import com.torvatro.core.trio.Id;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.myshows.OnePassViewType;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Watch stickiness: the last watched episode of a series is stored and found again later. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityModelImplTest {

    /**
     * Only onModelReady is recorded, so an error or a restart leaves ready false and the wait on
     * it does not end early.
     */
    static class Ready implements ModelListener2 {
        boolean ready;

        @Override
        public void onModelStarted(boolean restarting) {
        }

        @Override
        public void onModelReady() {
            ready = true;
        }

        @Override
        public void onModelError(ModelError error) {
        }
    }

    @Test
    public void lastWatchedEpisodeIsStoredAndSelectedWhenTheSeriesIsOpenedAgain() throws Exception {
        Backends.start();
        Id series = new Id("id:cl.9003");
        CollectionActivityModelImpl watching = new CollectionActivityModelImpl(series, null);
        // The view type is set before the store so it matches the MY_EPISODES view that the
        // reopened model reads back.
        watching.setViewType(OnePassViewType.MY_EPISODES);
        // Season 2 here is the value that the second model must later return for MY_EPISODES.
        watching.fireCollectionActivityStore(ItemId.fromInt64(9003004L), 2);
        // Waits until the pending store field is null again, so the second model does not start
        // while the store is still in flight.
        await(() -> watching.mCollectionActivityStoreQuestionAnswer == null);

        CollectionActivityModelImpl reopened = new CollectionActivityModelImpl(series, null);
        reopened.setViewType(OnePassViewType.MY_EPISODES);
        Ready listener = new Ready();
        // The listener is attached before start, so a ready call made during start is not lost.
        reopened.setListener(listener);
        reopened.start();
        await(() -> listener.ready);

        assertEquals(ItemId.fromInt64(9003004L), reopened.getObjectIdToSelect());
        assertEquals(2, reopened.getSelectedSeasonOrYear(OnePassViewType.MY_EPISODES));
        assertEquals(OnePassViewType.MY_EPISODES, reopened.getActiveListType());
    }
}
