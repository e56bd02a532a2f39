package com.torvatro.uimodels.utils;

import com.torvatro.shared.util.RuntimeValueEnum;

import unnamed.FeatureFlags;

/**
 * Which parental control applies: controls kept with the service account, or on the device.
 */
public final class AdultContentUtils {

    private AdultContentUtils() {
    }

    public static boolean isAccountBasedParentalControlEnabled() {
        return FeatureFlags.getBool(RuntimeValueEnum.ACCOUNT_BASED_PARENTAL_CONTROL_ENABLED, null, null);
    }

    public static boolean isDeviceBasedParentalControlEnabled() {
        return FeatureFlags.getBool(RuntimeValueEnum.DEVICE_BASED_PARENTAL_CONTROL_ENABLED, null, null);
    }
}
