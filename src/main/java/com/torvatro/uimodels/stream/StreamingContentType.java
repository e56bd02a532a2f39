package com.torvatro.uimodels.stream;

/**
 * What a streaming session plays.
 */
public enum StreamingContentType {
    CHANNEL,
    OFFER,
    RECORDING
}
