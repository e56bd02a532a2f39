/*
 * Tracks buffering as start/end intervals on times the caller passes in, and a time-weighted
 * average bitrate on the wall clock. Each bitrate change closes the span of the previous rate and
 * opens one for the new rate.
 */
package com.torvatro.uimodels.stream.analytics;

/**
 * Counts buffering stalls and their length and averages the bitrate over time.
 */
public class StreamingMetricsModelImpl implements StreamingMetricsModel {
    private int bufferingCount;
    private double bufferingMillis;
    /**
     * -1 means no buffering is open, so a nested start is ignored and counted once.
     */
    private double bufferingStartedAt = -1;
    private double bitrate;
    private double bitrateSince = -1;
    private double weightedBitrate;
    private double weightedMillis;

    @Override
    public synchronized void onBufferingStart(double atMillis) {
        if (this.bufferingStartedAt < 0) {
            this.bufferingStartedAt = atMillis;
            this.bufferingCount++;
        }
    }

    @Override
    public synchronized void onBufferingEnd(double atMillis) {
        if (this.bufferingStartedAt >= 0) {
            // Clamped at 0 so an end time earlier than its start cannot lower the total.
            this.bufferingMillis += Math.max(0, atMillis - this.bufferingStartedAt);
            this.bufferingStartedAt = -1;
        }
    }

    @Override
    public synchronized void onBitrateChanged(double bitsPerSecond) {
        double now = System.currentTimeMillis();
        // The first change has no earlier rate to weigh and only opens a span.
        if (this.bitrateSince >= 0) {
            double span = now - this.bitrateSince;
            this.weightedBitrate += this.bitrate * span;
            this.weightedMillis += span;
        }
        this.bitrate = bitsPerSecond;
        this.bitrateSince = now;
    }

    @Override
    public synchronized int getBufferingCount() {
        return this.bufferingCount;
    }

    @Override
    public synchronized double getBufferingMillis() {
        return this.bufferingMillis;
    }

    @Override
    public synchronized double getAverageBitrate() {
        double total = this.weightedBitrate;
        double millis = this.weightedMillis;
        if (this.bitrateSince >= 0) {
            double span = System.currentTimeMillis() - this.bitrateSince;
            total += this.bitrate * span;
            millis += span;
        }
        // 1000 bps for 2000 ms then 3000 bps for 1000 ms gives 5,000,000 / 3000, about 1667; with
        // no elapsed time it returns the current rate, 0 before any change.
        return millis > 0 ? total / millis : this.bitrate;
    }
}
