/*
 * Collects the diagnostics of one playback: the player pushes values through the setters and
 * events through stallBegin/stallEnd, pause, render, firstFrameRendered and trickplayChange, and
 * toString renders everything as one line for logs. Each method locks the instance, so player
 * threads can report while another thread reads. Stalls and the first frame use -1 as "not yet",
 * so each open stall is counted once and only the first frame's delay is recorded. Throughput is
 * derived on demand from the download totals rather than stored.
 */
package com.torvatro.uimodels.stream.analytics;

/**
 * Keeps the playback diagnostics of one playback: the last indicated bitrate, download totals,
 * stall count and time, time to first frame and the current speed.
 */
public class PlaybackAnalyticsImpl implements PlaybackAnalytics {
    /**
     * Taken at construction, so time to first frame counts from when this object was made, not
     * from when playback was requested.
     */
    private final long mStartedAt = System.currentTimeMillis();
    /**
     * -1 until the player reports a bitrate, matching the interface's "unknown" value.
     */
    private int mIndicatedBitrate = -1;
    private float mDownloadSizeKb;
    private float mDownloadTimeSecs;
    private int mStallCount;
    /**
     * -1 means no stall is open; otherwise the wall-clock start of the open stall.
     */
    private long mStallStartedAt = -1;
    private long mStallMillis;
    private int mPauseCount;
    /**
     * -1 until the first frame; then the milliseconds from mStartedAt to it.
     */
    private long mFirstFrameMillis = -1;
    private long mLastRenderAt;
    private VideoPlaybackSpeed mSpeed = VideoPlaybackSpeed.PLAY;

    @Override
    public synchronized void setIndicatedBitrate(int bitsPerSecond) {
        this.mIndicatedBitrate = bitsPerSecond;
    }

    @Override
    public synchronized void setDownloadSizeKb(float kilobytes) {
        this.mDownloadSizeKb = kilobytes;
    }

    @Override
    public synchronized void setDownloadTimeSecs(float seconds) {
        this.mDownloadTimeSecs = seconds;
    }

    @Override
    public synchronized void stallBegin() {
        // A repeated stallBegin without stallEnd neither restarts the clock nor counts a second
        // stall.
        if (this.mStallStartedAt < 0) {
            this.mStallStartedAt = System.currentTimeMillis();
            this.mStallCount++;
        }
    }

    @Override
    public synchronized void stallEnd() {
        // A stallEnd with no open stall is ignored; a stall begun at 1000 ms and ended at 1750 ms
        // adds 750 ms.
        if (this.mStallStartedAt >= 0) {
            this.mStallMillis += System.currentTimeMillis() - this.mStallStartedAt;
            this.mStallStartedAt = -1;
        }
    }

    @Override
    public synchronized void pause() {
        // Pauses are counted and set the speed to PAUSE; only a later trickplayChange sets it
        // again, render leaves it as is.
        this.mPauseCount++;
        this.mSpeed = VideoPlaybackSpeed.PAUSE;
    }

    @Override
    public synchronized void render() {
        this.mLastRenderAt = System.currentTimeMillis();
    }

    @Override
    public synchronized void firstFrameRendered() {
        // Only the first call records, so later calls after a seek or restart keep the original
        // delay.
        if (this.mFirstFrameMillis < 0) {
            this.mFirstFrameMillis = System.currentTimeMillis() - this.mStartedAt;
        }
    }

    @Override
    public synchronized void trickplayChange(VideoPlaybackSpeed speed) {
        this.mSpeed = speed;
    }

    /**
     * -1 until the user picks an audio track.
     */
    private int mAudioTrackIndex = -1;
    private com.torvatro.uimodels.mediaplayer.MediaPlayerController mController;
    private String mVideoPath;
    private String mLastContentIp;
    private String mVideoCodec;
    private String mAudioCodec;
    private String mHdrType;
    private String mProfilePlayingTime;
    private int mObservedBitrate;
    private int mConnectionSpeedBps;
    private long mNetworkBitrate;
    private double mAvgNetworkBitrate;

    @Override
    public synchronized void audioTrackChanged(int index) {
        this.mAudioTrackIndex = index;
    }

    @Override
    public synchronized void setVideoPlayerController(com.torvatro.uimodels.mediaplayer.MediaPlayerController controller) {
        this.mController = controller;
    }

    @Override
    public synchronized void setVideoPath(String url) {
        this.mVideoPath = url;
    }

    @Override
    public synchronized void setLastContentIp(String address) {
        this.mLastContentIp = address;
    }

    @Override
    public synchronized void setVideoCodec(String codec) {
        this.mVideoCodec = codec;
    }

    @Override
    public synchronized void setAudioCodec(String codec) {
        this.mAudioCodec = codec;
    }

    @Override
    public synchronized void setHdrType(String hdrType) {
        this.mHdrType = hdrType;
    }

    @Override
    public synchronized void setProfilePlayingTime(String summary) {
        this.mProfilePlayingTime = summary;
    }

    @Override
    public synchronized void setObservedBitrate(int bitsPerSecond) {
        this.mObservedBitrate = bitsPerSecond;
    }

    @Override
    public synchronized void setConnectionSpeedBps(int bitsPerSecond) {
        this.mConnectionSpeedBps = bitsPerSecond;
    }

    @Override
    public synchronized void setNetworkBitrate(long bitsPerSecond) {
        this.mNetworkBitrate = bitsPerSecond;
    }

    @Override
    public synchronized long getNetworkBitrate() {
        return this.mNetworkBitrate;
    }

    @Override
    public synchronized void setAvgNetworkBitrate(double megabitsPerSecond) {
        this.mAvgNetworkBitrate = megabitsPerSecond;
    }

    @Override
    public synchronized double getAvgNetworkBitrate() {
        return this.mAvgNetworkBitrate;
    }

    /** Average download throughput, kilobits per second; 0 before any download. */
    public synchronized float getAverageThroughputKbps() {
        // Kilobytes times 8 gives kilobits: 500 KB over 2 s gives 2000 kbps; with no download time
        // the division is skipped and 0 is returned.
        return this.mDownloadTimeSecs > 0 ? this.mDownloadSizeKb * 8f / this.mDownloadTimeSecs : 0f;
    }

    @Override
    public synchronized String toString() {
        // Stalls print as count/total ms, and the time of a still-open stall is not included until
        // stallEnd; the controller is shown only as present or not.
        return "bitrate=" + this.mIndicatedBitrate + " throughput=" + this.getAverageThroughputKbps() + "kbps stalls=" + this.mStallCount + "/" + this.mStallMillis
                + "ms pauses=" + this.mPauseCount + " firstFrame=" + this.mFirstFrameMillis + "ms speed=" + this.mSpeed + " lastRender=" + this.mLastRenderAt
                + " audioTrack=" + this.mAudioTrackIndex + " path=" + this.mVideoPath + " ip=" + this.mLastContentIp + " codecs=" + this.mVideoCodec + "/" + this.mAudioCodec
                + " hdr=" + this.mHdrType + " profiles=" + this.mProfilePlayingTime + " observed=" + this.mObservedBitrate + " connection=" + this.mConnectionSpeedBps
                + " network=" + this.mNetworkBitrate + "/" + this.mAvgNetworkBitrate + "Mbps controller=" + (this.mController != null);
    }

    private int mDroppedFrames;
    private int mRenderedFrames;

    @Override
    public synchronized void setFramesRendered(int droppedFrames, int renderedFrames) {
        // Both values replace the previous ones, as the player reports totals so far rather than
        // increments.
        this.mDroppedFrames = droppedFrames;
        this.mRenderedFrames = renderedFrames;
    }
}
