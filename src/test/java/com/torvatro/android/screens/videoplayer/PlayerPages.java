package com.torvatro.android.screens.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torvatro.android.host.Views;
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
        return Views.await(() -> ((PlayerView) fragment.getPlayerView()).getPlayer());
    }
}
