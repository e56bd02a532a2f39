package com.torvatro.shared.util;

/**
 * How a device supports pay-per-view: NONE, CALL_AHEAD (ordered by calling the provider) or
 * IMPULSE (ordered on the device).
 */
public enum SupportedPpvFeatureType {
    NONE,
    CALL_AHEAD,
    IMPULSE
}
