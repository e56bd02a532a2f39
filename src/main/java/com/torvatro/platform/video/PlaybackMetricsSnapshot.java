package com.torvatro.platform.video;

/**
 * Playback metrics of the player at one moment.
 */
public class PlaybackMetricsSnapshot {
    /** Bitrate of the selected stream variant, bits per second; 0 when unknown. */
    public double bitrate;
    /** Measured network bandwidth, bits per second; 0 when unknown. */
    public double bandwidth;
    public int droppedFrames;
    public int bufferingCount;
    /** Total time spent buffering, in milliseconds. */
    public double bufferingMillis;
    public int videoWidth;
    public int videoHeight;

    @Override
    public String toString() {
        return "bitrate=" + this.bitrate + ", bandwidth=" + this.bandwidth + ", dropped=" + this.droppedFrames
                + ", buffering=" + this.bufferingCount + "/" + this.bufferingMillis + "ms, size=" + this.videoWidth + "x" + this.videoHeight;
    }
}
