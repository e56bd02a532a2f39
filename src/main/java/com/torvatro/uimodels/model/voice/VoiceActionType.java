package com.torvatro.uimodels.model.voice;

/** TODO */
public enum VoiceActionType {
    PLAY,
    RECORD,
    SEARCH,
    TUNE
}
