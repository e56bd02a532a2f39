package com.torvatro.uimodels.model.voice;

/**
 * Why voice recognition ended without a result.
 */
public enum VoiceError {
    CANCELLED,
    RECOGNITION_ERROR,
    NETWORK_ERROR,
    OTHER_ERROR
}
