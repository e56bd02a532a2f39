package com.torvatro.exoplayer.library.metrics;

import android.os.SystemClock;

import com.google.android.exoplayer2.Format;

import java.util.HashMap;
import java.util.Map;

/**
 * Metrics of one playback session: how long each video format was played (or, for audio-only
 * streams, each audio format), the total playing time, how often playback stalled, and the
 * speed changes of trickplay. Subclasses derive summaries from the time per format.
 */
public class PlaybackMetrics {
    private final Map<Format, Long> mTimeInVideoFormat = new HashMap<>();
    private final Map<Format, Long> mTimeInAudioOnlyFormat = new HashMap<>();
    private final long mCreatedAt = SystemClock.elapsedRealtime();
    private long mTotalPlayingTimeMs;
    private int mRebufferCount;
    private long mRebufferTimeMs;
    private int mTrickPlayChanges;
    private long mEndedAt = -1;
    private double mBandwidthSum;
    private int mBandwidthSamples;

    /** Time played in each video format, milliseconds. */
    public Map<Format, Long> getTimeInVideoFormat() {
        return this.mTimeInVideoFormat;
    }

    /** Time played in each audio format while there was no video, milliseconds. */
    public Map<Format, Long> getTimeInAudioOnlyFormat() {
        return this.mTimeInAudioOnlyFormat;
    }

    public long getTotalPlayingTimeMs() {
        return this.mTotalPlayingTimeMs;
    }

    public int getRebufferCount() {
        return this.mRebufferCount;
    }

    public long getRebufferTimeMs() {
        return this.mRebufferTimeMs;
    }

    public int getTrickPlayChanges() {
        return this.mTrickPlayChanges;
    }

    /** Length of the session so far (or until it ended), milliseconds. */
    public long getSessionDurationMs() {
        return (this.mEndedAt >= 0 ? this.mEndedAt : SystemClock.elapsedRealtime()) - this.mCreatedAt;
    }

    /** Average of the network bandwidth estimates, megabits per second (0 without estimates). */
    public double getAvgNetworkBitrate() {
        return this.mBandwidthSamples == 0 ? 0.0 : this.mBandwidthSum / this.mBandwidthSamples / 1000000.0;
    }

    /** Bitrate of the video played, weighted by the time in each format, bits per second. */
    public double getAvgVideoBitrate() {
        double weighted = 0;
        long time = 0;
        for (Map.Entry<Format, Long> e : this.mTimeInVideoFormat.entrySet()) {
            if (e.getKey().bitrate > 0) {
                weighted += (double) e.getKey().bitrate * e.getValue();
                time += e.getValue();
            }
        }
        return time == 0 ? 0.0 : weighted / time;
    }

    void addBandwidthSample(long bitsPerSecond) {
        if (bitsPerSecond > 0) {
            this.mBandwidthSum += bitsPerSecond;
            this.mBandwidthSamples++;
        }
    }

    void addVideoFormatTime(Format format, long ms) {
        if (format != null && ms > 0) {
            Long old = this.mTimeInVideoFormat.get(format);
            this.mTimeInVideoFormat.put(format, (old == null ? 0L : old) + ms);
        }
        this.mTotalPlayingTimeMs += Math.max(0, ms);
    }

    void addAudioOnlyFormatTime(Format format, long ms) {
        if (format != null && ms > 0) {
            Long old = this.mTimeInAudioOnlyFormat.get(format);
            this.mTimeInAudioOnlyFormat.put(format, (old == null ? 0L : old) + ms);
        }
        this.mTotalPlayingTimeMs += Math.max(0, ms);
    }

    void addRebuffer(long ms) {
        this.mRebufferCount++;
        this.mRebufferTimeMs += Math.max(0, ms);
    }

    void addTrickPlayChange() {
        this.mTrickPlayChanges++;
    }

    void end() {
        if (this.mEndedAt < 0) {
            this.mEndedAt = SystemClock.elapsedRealtime();
        }
    }
}
