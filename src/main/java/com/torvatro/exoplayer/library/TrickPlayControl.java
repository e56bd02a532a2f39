package com.torvatro.exoplayer.library;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

/**
 * Trickplay of a player: normal play, pause, or playing at a speed (fast forward); rewinding is
 * done by seeking back. Reports the current speed to metrics and the stats overlay.
 */
public class TrickPlayControl {
    private final Player mPlayer;
    private float mSpeed = 1f;

    public TrickPlayControl(Player player) {
        this.mPlayer = player;
    }

    public Player getPlayer() {
        return this.mPlayer;
    }

    /** Speed: 1 normal, above 1 fast forward, 0 paused. */
    public void setSpeed(float speed) {
        if (speed <= 0f) {
            this.mPlayer.setPlayWhenReady(false);
            this.mSpeed = 0f;
            return;
        }
        this.mPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        this.mPlayer.setPlayWhenReady(true);
        this.mSpeed = speed;
    }

    public float getSpeed() {
        return this.mPlayer.getPlayWhenReady() ? this.mSpeed : 0f;
    }

    public boolean isTrickPlaying() {
        return this.getSpeed() != 1f;
    }

    /** Seeks by the given milliseconds (negative back), within the media. */
    public void skip(long deltaMs) {
        long target = Math.max(0, this.mPlayer.getCurrentPosition() + deltaMs);
        long duration = this.mPlayer.getDuration();
        if (duration > 0) {
            target = Math.min(target, duration);
        }
        this.mPlayer.seekTo(target);
    }
}
