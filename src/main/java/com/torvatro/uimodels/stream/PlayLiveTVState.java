package com.torvatro.uimodels.stream;

/**
 * Outcome of a request to play live TV; SUCCESS also when the result comes later through the play result listener.
 */
public enum PlayLiveTVState {
    SUCCESS,
    CHANNEL_LIST_EMPTY,
    CHANNEL_MODEL_NOT_CREATED,
    CHANNEL_NOT_FOUND,
    CHANNEL_STATION_MISMATCH,
    DEVICE_NOT_READY,
    NO_CHANNELS_ENTITLED,
    NO_DEFAULT_CHANNEL
}
