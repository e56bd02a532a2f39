package com.torvatro.shared.common;

/**
 * A device's model of the recording settings that apply to all recordings.
 */
public interface GlobalRecordingSettingsModel {
}
