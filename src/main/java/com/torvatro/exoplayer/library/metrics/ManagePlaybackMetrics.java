/*
 * Turns a player's analytics events into per-session playback metrics. The constructor registers
 * the object as the player's analytics listener. The format, playing and buffering callbacks then
 * credit played time per video or audio-only format, rebuffer durations and bandwidth samples to
 * one PlaybackMetrics session, made lazily by createOrReturnCurrent. endAllSessions flushes the
 * running time, ends the session and hands it to the listener with the played URL; the next event
 * or call starts a new session. Every method is synchronized on the object, so player callbacks
 * and outside callers do not interleave.
 */
package com.torvatro.exoplayer.library.metrics;

import android.os.SystemClock;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.torvatro.exoplayer.library.TrickPlayControl;

/**
 * Collects the playback metrics of a player: listens to its format, playing and buffering changes
 * and adds the time played in each format to the current session's metrics. endAllSessions ends
 * the session and hands the metrics to the listener.
 */
public class ManagePlaybackMetrics implements PlaybackMetricsManagerApi, AnalyticsListener {
    /** Builds the manager for a player and its trickplay control. */
    public static class Builder {
        private final ExoPlayer mPlayer;
        private final TrickPlayControl mTrickPlayControl;
        /**
         * Optional; without it sessions are plain PlaybackMetrics and are never handed out at the
         * end.
         */
        private MetricsEventListener mListener;

        public Builder(ExoPlayer player, TrickPlayControl trickPlayControl) {
            this.mPlayer = player;
            this.mTrickPlayControl = trickPlayControl;
        }

        public Builder setMetricsEventListener(MetricsEventListener listener) {
            this.mListener = listener;
            return this;
        }

        public ManagePlaybackMetrics build() {
            return new ManagePlaybackMetrics(this.mPlayer, this.mTrickPlayControl, this.mListener);
        }
    }

    private final ExoPlayer mPlayer;
    private final TrickPlayControl mTrickPlayControl;
    private final MetricsEventListener mListener;
    private PlaybackMetrics mCurrent;
    private Format mVideoFormat;
    private Format mAudioFormat;
    private boolean mPlaying;
    /**
     * Start of the time not yet credited, in elapsedRealtime milliseconds, or -1 while not
     * playing.
     */
    private long mSince = -1;
    /**
     * Start of the current buffering spell, or -1 when not buffering.
     */
    private long mBufferingSince = -1;
    /**
     * Last speed counted, starting at normal speed 1.
     */
    private float mLastSpeed = 1f;

    ManagePlaybackMetrics(ExoPlayer player, TrickPlayControl trickPlayControl, MetricsEventListener listener) {
        this.mPlayer = player;
        this.mTrickPlayControl = trickPlayControl;
        this.mListener = listener;
        if (player != null) {
            player.addAnalyticsListener(this);
            // Picks up a playback already under way, so timing starts from construction rather
            // than from the next playing change.
            this.mPlaying = player.isPlaying();
            this.mSince = this.mPlaying ? SystemClock.elapsedRealtime() : -1;
        }
    }

    @Override
    public synchronized PlaybackMetrics createOrReturnCurrent() {
        if (this.mCurrent == null) {
            // Made on first need, so the first bandwidth sample, rebuffer or outside call starts a
            // session.
            this.mCurrent = this.mListener != null ? this.mListener.createEmptyPlaybackMetrics() : new PlaybackMetrics();
        }
        return this.mCurrent;
    }

    @Override
    public synchronized void updateFromCurrentStats(PlaybackMetrics metrics) {
        if (metrics == null) {
            return;
        }
        // Credits the time since mSince to the current format and moves mSince to now, so each
        // interval is counted once: playing since 10000 with now at 13500 adds 3500 ms to the
        // video format and sets mSince to 13500. With no video format the time is added as
        // audio-only, even when the audio format is null.
        if (this.mPlaying && this.mSince >= 0) {
            long now = SystemClock.elapsedRealtime();
            long elapsed = now - this.mSince;
            if (this.mVideoFormat != null) {
                metrics.addVideoFormatTime(this.mVideoFormat, elapsed);
            } else {
                metrics.addAudioOnlyFormatTime(this.mAudioFormat, elapsed);
            }
            this.mSince = now;
        }
        // Speed is only sampled here, so a change that goes and comes back between two updates (1
        // to 2 to 1) adds nothing.
        if (this.mTrickPlayControl != null) {
            float speed = this.mTrickPlayControl.getSpeed();
            if (speed != this.mLastSpeed) {
                metrics.addTrickPlayChange();
                this.mLastSpeed = speed;
            }
        }
    }

    @Override
    public synchronized void endAllSessions() {
        if (this.mCurrent == null) {
            return;
        }
        // Flushes the running interval into the session before it is ended.
        this.updateFromCurrentStats(this.mCurrent);
        this.mCurrent.end();
        PlaybackMetrics ended = this.mCurrent;
        // Cleared before the listener is called, so events from then on go into a new session.
        this.mCurrent = null;
        String url = null;
        MediaItem item = this.mPlayer == null ? null : this.mPlayer.getCurrentMediaItem();
        if (item != null && item.localConfiguration != null) {
            url = item.localConfiguration.uri.toString();
        }
        if (this.mListener != null) {
            this.mListener.playbackMetricsAvailable(ended, url);
        }
    }

    @Override
    public synchronized void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        if (this.mCurrent != null) {
            this.updateFromCurrentStats(this.mCurrent);
        }
        this.mVideoFormat = format;
    }

    @Override
    public synchronized void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        if (this.mCurrent != null) {
            this.updateFromCurrentStats(this.mCurrent);
        }
        this.mAudioFormat = format;
    }

    @Override
    public synchronized void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        if (this.mCurrent != null) {
            this.updateFromCurrentStats(this.mCurrent);
        }
        this.mPlaying = isPlaying;
        // Stopping sets mSince to -1, so paused time is not credited.
        this.mSince = isPlaying ? SystemClock.elapsedRealtime() : -1;
    }

    @Override
    public synchronized void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        this.createOrReturnCurrent().addBandwidthSample(bitrateEstimate);
    }

    @Override
    public synchronized void onPlaybackStateChanged(EventTime eventTime, int state) {
        long now = SystemClock.elapsedRealtime();
        if (state == Player.STATE_BUFFERING) {
            // Repeated BUFFERING reports keep the first start time.
            if (this.mBufferingSince < 0) {
                this.mBufferingSince = now;
            }
        } else if (this.mBufferingSince >= 0) {
            // Any state other than BUFFERING ends the spell: buffering from 5000 to READY at 6200
            // records a 1200 ms rebuffer.
            this.createOrReturnCurrent().addRebuffer(now - this.mBufferingSince);
            this.mBufferingSince = -1;
        }
    }
}
