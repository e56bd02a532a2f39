package com.torvatro.uimodels.stream.drm;

/**
 * The DRM configuration of the device (the licence server the account uses), kept in the
 * preferences once the sign-in found it.
 */
public interface DrmConfigurationModel extends DrmConfiguration {
    /** Stores this configuration as the device's primary one. */
    void saveToPreferencesAsPrimary();
}
