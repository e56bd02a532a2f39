package com.torvatro.util;

/**
 * Client features that can be switched per build. Each has a default; a build turns one on or off
 * with a bool resource named "FEATURE_" + the constant's name.
 */
public enum FeatureActivationValue {
    SWIPE_TO_DELETE_CONTENT_SCREEN(true),
    SESSION_MANAGER_THROUGH_AWS(false),
    PICTURE_IN_PICTURE_MODE(true),
    ENABLE_SERVICE_DISASTER_RECOVERY_SUPPORT(false),
    DEVICE_BASED_PARENTAL_CONTROL_SERVICE_INTEGRATION(false),
    CACHING_IN_PERSISTENT_STORE(true);

    private final boolean defaultValue;

    FeatureActivationValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }

    public String getResourceName() {
        return "FEATURE_" + name();
    }
}
