package com.torvatro.uimodels.stream.analytics;

/**
 * Playback diagnostics of the player for analytics: bitrate, downloads, stalls, pauses, first
 * frame and speed changes.
 */
public interface PlaybackAnalytics {
    /** Bitrate of the variant the player chose, bits per second (-1 unknown). */
    void setIndicatedBitrate(int bitsPerSecond);

    void setDownloadSizeKb(float kilobytes);

    void setDownloadTimeSecs(float seconds);

    void stallBegin();

    void stallEnd();

    void pause();

    /** A frame was rendered (playback is running). */
    void render();

    void firstFrameRendered();

    void trickplayChange(VideoPlaybackSpeed speed);

    /** The audio track the user picked. */
    void audioTrackChanged(int index);

    /** The controller of the player whose playback is measured. */
    void setVideoPlayerController(com.torvatro.uimodels.mediaplayer.MediaPlayerController controller);

    void setVideoPath(String url);

    /** Address of the server the content last came from. */
    void setLastContentIp(String address);

    void setVideoCodec(String codec);

    void setAudioCodec(String codec);

    /** HDR transfer format of the video ("" for SDR). */
    void setHdrType(String hdrType);

    /** Summary of the resolutions and bitrates played, with their share of the playing time. */
    void setProfilePlayingTime(String summary);

    /** Average bitrate of the video played, bits per second. */
    void setObservedBitrate(int bitsPerSecond);

    void setConnectionSpeedBps(int bitsPerSecond);

    /** Current network bitrate estimate, bits per second. */
    void setNetworkBitrate(long bitsPerSecond);

    long getNetworkBitrate();

    /** Average network bitrate, megabits per second. */
    void setAvgNetworkBitrate(double megabitsPerSecond);

    double getAvgNetworkBitrate();

    /** Frame counts of the video decoder so far: dropped and rendered output buffers. */
    void setFramesRendered(int droppedFrames, int renderedFrames);
}
