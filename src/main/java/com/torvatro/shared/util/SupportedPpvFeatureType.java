package com.torvatro.shared.util;

/**
 * How a device supports pay-per-view: NONE; CALL_AHEAD (ordered by calling the provider);
 * impulse ordering on the device for IP streams only (IP_IMPULSE), for QAM channels only
 * (QAM_IMPULSE) or for all (ALL_IMPULSE).
 */
public enum SupportedPpvFeatureType {
    NONE,
    CALL_AHEAD,
    IP_IMPULSE,
    QAM_IMPULSE,
    ALL_IMPULSE
}
