package com.torvatro.uimodels.model.mediaplayer;

import com.torvatro.uimodels.stream.StreamingContentType;

/**
 * A video player view model that can switch what it plays without leaving the video screen:
 * between a channel and the start-over (SOCU) offer of its current show.
 */
public interface ContentSwitchVideoPlayerViewModel extends VideoPlayerViewModel {
    /** Switches to the channel chosen (CHANNEL) or to the current show's offer (OFFER, null). */
    void notifyStreamingContentChange(StreamingContentType contentType, Object channelSelection);

    void addSocuAvailabilityChangeListener(VideoPlayerViewModelListener listener);

    void removeSocuAvailabilityChangeListener(VideoPlayerViewModelListener listener);

    /** Playing the start-over offer behind the live point. */
    boolean isCatchingUp();
}
