package com.torvatro.platform.video;

import haxe.lang.Function;

/**
 * The platform's video player as the playback model drives it. play takes a request and a
 * function called once with the result (VideoPlayResult, subcode, details); stopPlaying a
 * function called once playback has stopped. Events go to get_playbackEventListener (with a
 * PlayerEvent), state and trickplay changes to the listeners of get_state and get_trickplay.
 */
public interface VideoPlayer {
    VideoPlayerPlayStatus play(VideoRequestFactory request, Function onResult);

    void stopPlaying(Function onStopped);

    VideoPlayerState get_state();

    VideoPlayerTrickplay get_trickplay();

    VideoSignal get_playbackEventListener();

    /** Player details to log with a play result (stream, bitrate, errors), or null. */
    String getCurrentPlayResultLoggingDetails();

    /** Player details to log with a playback event, or null. */
    String getCurrentPlaybackEventLoggingDetails();

    /** Current playback metrics (bitrate, dropped frames, buffering) as the player keeps them. */
    PlaybackMetricsSnapshot getPlaybackMetrics();
}
