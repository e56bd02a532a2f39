package com.torvatro.uimodels.model.voice;

/** TODO */
public enum VoiceError {
    CANCELLED
}
