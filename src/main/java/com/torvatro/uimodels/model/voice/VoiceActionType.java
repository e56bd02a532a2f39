package com.torvatro.uimodels.model.voice;

/**
 * What a voice request asked for.
 */
public enum VoiceActionType {
    SEARCH,
    PLAY,
    TUNE,
    RECORD
}
