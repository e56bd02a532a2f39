/*
 * Runs the channel search over MindRpc once the account context has finished its setup. Two
 * ChannelSearchStarter calls share one runner and one refresher. The test runs the main looper
 * until the Haxe Function callback collects a response. It then asserts one answer and exactly one
 * more channelSearch request than before. It also checks that the channels come back as Channel
 * objects with four call signs in order, that the refresher recorded a refresh time, and that the
 * runner no longer reports a search in progress.
 */
package com.torvatro.uimodels.model.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcContext;
import com.torvatro.uimodels.model.guide.GuideCategoryFilterType;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import haxe.lang.Function;
import haxe.root.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Done-when of the MindRpc job: in the running app, once the sign-in's MindRpc context is up, the
 * channel search that ChannelSearchStarter starts reaches the back-end stand-in and its channels
 * (stubs/backend/backend-data.json) come back to the caller; a second start while it runs sends
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSearchTest {

    @Test
    public void channelSearchGetsTheBackendsChannels() throws Exception {
        Backends.start();
        AppHost.settle();
        // The context the user name / password sign-in opens (CreateContextTask).
        MindRpcContext context = Backends.openAccountContext();
        // Deadline of ten seconds from now. Each round idles the main looper so setup callbacks
        // can run, then sleeps 20 ms.
        long signedIn = System.currentTimeMillis() + 10000;
        while (!context.get_isSetupComplete() && System.currentTimeMillis() < signedIn) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails here if setup never completed, instead of failing later on a search that could not
        // be sent.
        assertTrue(context.get_isSetupComplete());

        final List<ITrioObject> answers = new ArrayList<>();
        // Only __hx_invoke1_o is overridden. Each response it receives is added to answers, and
        // its double parameter is ignored.
        Function onComplete = new Function(1, 0) {
            @Override
            public Object __hx_invoke1_o(double ignored, Object response) {
                answers.add((ITrioObject) response);
                return null;
            }
        };
        ChannelSearchRunner runner = new ChannelSearchRunner("guide", GuideChannelFilterType.ALL_CHANNELS, GuideCategoryFilterType.ALL);
        // The refresher is tied to the account's bodyId taken from the backend data.
        ChannelRefresher refresher = new ChannelRefresher(Id.create(String.valueOf(Backends.mind.data.account.get("bodyId"))));
        // Counts channelSearch requests already received, so searches sent while the app started
        // do not affect the later equality.
        int sentBefore = Collections.frequency(Backends.mind.receivedTypes, "channelSearch");

        new ChannelSearchStarter(onComplete, true, runner, refresher).__hx_invoke0_o();
        // The second start runs while the first is still pending. The request count below checks
        // that it sends nothing.
        new ChannelSearchStarter(onComplete, true, runner, refresher).__hx_invoke0_o();
        long deadline = System.currentTimeMillis() + 10000;
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The loop stops at the first answer, so this checks that exactly one had arrived by then.
        assertEquals(1, answers.size());
        assertEquals(sentBefore + 1, Collections.frequency(Backends.mind.receivedTypes, "channelSearch"));
        // Field 196 of the response is read as the array of channels. In the loop, field 131 of
        // each channel is read as its call sign.
        Array<?> channels = (Array<?>) ((TrioObject) answers.get(0)).getField(196);
        List<String> callSigns = new ArrayList<>();
        for (int i = 0; i < channels.length; i++) {
            assertTrue(channels.__get(i) instanceof Channel);
            callSigns.add((String) ((Channel) channels.__get(i)).getField(131));
        }
        // The order asserted is the order of the channels in the backend data.
        assertEquals(List.of("NEWS2", "SPRT4", "MOVI7", "KIDS11"), callSigns);
        assertTrue(refresher.mLastRefreshTimeStamp > 0);
        // The runner must have cleared its in-progress flag once the answer was delivered.
        assertTrue(!runner.mChannelSearchInProgress);
    }
}
