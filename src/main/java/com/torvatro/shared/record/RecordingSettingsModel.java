package com.torvatro.shared.record;

/**
 * A device's model of its recording settings (default padding, keep-until and the like); a device
 * hands it out when its recording settings were fetched.
 */
public interface RecordingSettingsModel {
}
