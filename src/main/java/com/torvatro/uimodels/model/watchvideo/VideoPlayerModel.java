/*
 * Declares the contract only. Each play request takes the listener that hears its outcome: the
 * live TV requests return a PlayLiveTVState and the others return a boolean. Audio and text tracks
 * are read as a count paired with an index-based getter, plus a current-track getter and setter.
 */
package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.stream.PlayLiveTVState;
import com.torvatro.uimodels.stream.StreamingAnalyticsModel;
import com.torvatro.uimodels.stream.TextServiceType;
import com.torvatro.uimodels.utils.PlayOptions;

/**
 * The video player model: plays live TV, cloud recordings, IP VOD, emergency alerts and plain
 * URLs through the platform player and their streaming sessions, and offers the stream's audio
 * and text tracks. Results of play requests go to the PlayResultListener given.
 */
public interface VideoPlayerModel {
    /**
     * A request that finds no network is started again through playLiveTvInternal with these same
     * channel number, guide service id and box channel id once the connection returns (see
     * NetworkRestoredCallback).
     */
    PlayLiveTVState playLiveTv(PlayResultListener playResultListener, String channelNumber, String guideServiceId, String stbChannelIdString);

    PlayLiveTVState playChannel(PlayResultListener playResultListener, ChannelItem channelItem);

    boolean playCloudRecording(PlayResultListener playResultListener, String recordingId, boolean isInProgress, double startPosition);

    /**
     * streamingType chooses plain VOD or start-over/catch-up streaming of the asset, and drmType
     * chooses one of the WatchVideoDrmType systems.
     */
    boolean playIpVod(PlayResultListener playResultListener, String assetId, MediaStreamingType streamingType, boolean isPreview, boolean startAtSavedPlayPosition, WatchVideoDrmType drmType, PlayOptions playbackOptions);

    boolean playIpEam(PlayResultListener playResultListener, String url);

    boolean playUri(PlayResultListener playResultListener, String uri, double offset);

    /**
     * The listener is answered once the player reports that playback has stopped, through
     * StopPlayingCallback and the model's stopRequestCallback.
     */
    boolean stopPlayback(PlayResultListener listener);

    void closeSession();

    /**
     * The listener's onModelChanged runs the function it was made with; a listener made with a
     * null function does nothing.
     */
    void setListener(PlaybackModelListenerImpl listener);

    void setPlayResultListener(PlayResultListener listener);

    boolean isStreamingSession();

    boolean isBuffering();

    boolean isVodPreview();

    ChannelItem getSessionChannel();

    String getSessionRecordingId();

    String getSessionVodAssetId();

    int getStreamingRecordingBookmarkInterval();

    StreamMetrics getStreamMetrics();

    StreamingAnalyticsModel getWatchContentLogger();

    int getAudioTrackCount();

    AudioTrackModel getAudioTrackModel(int index);

    AudioTrackModel getCurrentAudioTrack();

    void setCurrentAudioTrack(AudioTrackModel track);

    boolean rotateAudioTracks();

    /**
     * textType selects which kind of text service is counted; the same textType goes with the
     * index given to getTextTrackModel.
     */
    int getTextTrackCount(TextServiceType textType);

    TextTrackModel getTextTrackModel(int index, TextServiceType textType);

    TextTrackModel getCurrentTextTrack();

    /**
     * Takes the base TextTrack type, so any TextTrack can be passed here, not only a
     * TextTrackModel obtained from getTextTrackModel.
     */
    void setCurrentTextTrack(TextTrack track);
}
