package com.torvatro.shared.common;

/**
 * Whether an offer can be recorded.
 */
public enum RecordingAvailability {
    RECORDING_AVAILABLE
}
