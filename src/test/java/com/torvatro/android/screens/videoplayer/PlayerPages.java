package com.torvatro.android.screens.videoplayer;

import static com.torvatro.android.host.Views.await;
import static com.torvatro.android.host.Views.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.torvatro.android.host.AppHost;
import com.torvatro.util.RootDetector;

import kotlin.Unit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The player's steps that the tests of playback take. */
public final class PlayerPages {

    private PlayerPages() {
    }

    /** Starts the player the intent opens, as Android would, and lets its posted work run. */
    public static ActivityController<VideoPlayerActivity> start(Intent open) {
        // The player's native crypto library is part of the device's app, not of this JVM: it
        // counts as loaded here (the root detection it guards still runs).
        RootDetector.INSTANCE.loadLibrary("tivoCrypt", () -> Unit.INSTANCE);
        ActivityController<VideoPlayerActivity> screen = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The player's ExoPlayer, once it exists. */
    static Player exoOf(VideoPlayerActivity player) throws InterruptedException {
        PlayerViewFragment fragment = (PlayerViewFragment) player.getSupportFragmentManager().findFragmentByTag("PlayerViewFragment");
        return await(() -> ((PlayerView) fragment.getPlayerView()).getPlayer());
    }

    /**
     * Picks the named receiver in the route chooser of the tag once it lists every receiver the
     * Cast stand-in discovers (cast.receivers); the session that starts with it.
     */
    public static CastSession pickReceiver(FragmentActivity activity, String tag, String name) throws Exception {
        int discovered = System.getProperty("cast.receivers").split(";").length;
        DialogFragment chooser = await(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag));
        ListView receivers = await(() -> {
            ListView list = chooser.getDialog() == null ? null : find(chooser.getDialog().getWindow().getDecorView(), ListView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == discovered ? list : null;
        });
        for (int i = 0; i < receivers.getAdapter().getCount(); i++) {
            View row = receivers.getAdapter().getView(i, null, receivers);
            if (AppHost.texts(row, new StringBuilder()).toString().contains(name)) {
                receivers.performItemClick(row, i, i);
                break;
            }
        }
        AppHost.settle();
        CastSession session = await(() -> CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession());
        assertEquals(name, session.getCastDevice().getFriendlyName());
        return session;
    }
}
