/*
 * Checks the trusted time manager inside the running app against the back end's MindRpc service,
 * with Sync counting the successful and failed callbacks. The first test connects a context and
 * syncs once, then shows that a second sync is answered without another mindCurrentTimeGet
 * request. The other two take the home activity through stop and restart, and check that returning
 * to the foreground sends a time request, including when a forced sync is requested at that
 * moment.
 */
package com.torvatro.uimodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.net.MrpcServiceManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Trusted time: synced once from the service's clock, then answered from the secure cache; synced
 * again each time the app comes back to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustedTimeManagerImplTest {

    /**
     * Counts callbacks rather than setting flags, so a test can tell whether a listener was called
     * once or twice.
     */
    static class Sync implements TimeSyncListener {
        int ok;
        int failed;

        @Override
        public void onTimeSyncSuccessful() {
            ok++;
        }

        @Override
        public void onTimeSyncFailed() {
            failed++;
        }
    }

    @Test
    public void serviceTimeIsSyncedOnceThenServedFromTheCache() throws Exception {
        Backends.start();
        AppHost.settle();
        // The app is marked online and a MindRpc context created before the first sync, giving it
        // a connection to the service's clock.
        AppHost.online(true);
        MrpcServiceManager.getInstance().createSAMLContextWithConfig(null,
                MindConfigs.getMindConfig(MindConfigs.getSettingsHost(), MindConfigs.getSettingsPort()));
        TrustedTimeManager time = CoreImpl.getInstanceInternal().getTrustedTimeManager();
        Sync sync = new Sync();

        time.syncSecureTime(sync);
        // Polls up to 250 times at 20 ms each, about five seconds, running posted work on every
        // pass until either callback arrives.
        for (int i = 0; i < 250 && sync.ok + sync.failed == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The request count is taken after the first sync. The second sync must leave it unchanged
        // while still succeeding, which brings ok to 2.
        int asked = Collections.frequency(Backends.mind.receivedTypes, "mindCurrentTimeGet");
        time.syncSecureTime(sync);

        assertEquals(2, sync.ok);
        assertTrue(asked >= 1);
        assertEquals(asked, Collections.frequency(Backends.mind.receivedTypes, "mindCurrentTimeGet"));
        // The synced time must be within a minute of the local clock.
        assertTrue(Math.abs(time.getSecureTrustedTime() - System.currentTimeMillis()) < 60000);
    }

    @Test
    public void comingBackToTheForegroundSyncsTheServiceTime() throws Exception {
        Activity home = AppHost.home();
        ActivityController<? extends Activity> screen = AppHost.controllerOf(home);

        // The user leaves the app (the home screen stops), then comes back to it.
        screen.pause().stop();
        AppHost.settle();
        // Counting starts after the stop has settled, so only requests sent on the return to the
        // foreground are checked.
        int before = Backends.mind.receivedTypes.size();
        screen.restart().start().resume().postResume();
        // Waits up to ten seconds. The assertion repeats the check and prints the sent types if it
        // fails.
        AppHost.await(() -> AppHost.sentSince(before).contains("mindCurrentTimeGet"), 10000);

        assertTrue(AppHost.sentSince(before).toString(), AppHost.sentSince(before).contains("mindCurrentTimeGet"));
    }

    @Test
    public void aSyncPendingWhenTheAppComesBackToTheForegroundIsAnswered() throws Exception {
        Activity home = AppHost.home();
        ActivityController<? extends Activity> screen = AppHost.controllerOf(home);
        TrustedTimeManager time = CoreImpl.getInstanceInternal().getTrustedTimeManager();
        Sync sync = new Sync();

        // The user comes back to the app while a sync is pending: the foreground sync starts on top of it.
        screen.pause().stop();
        AppHost.settle();
        screen.restart().start().resume().postResume();
        // The forced sync is issued right after resume, while the foreground sync may still be in
        // flight. The listener must still get exactly one success.
        time.forceSyncSecureTime(sync);
        AppHost.await(() -> sync.ok + sync.failed > 0, 10000);

        assertEquals(1, sync.ok);
    }
}
