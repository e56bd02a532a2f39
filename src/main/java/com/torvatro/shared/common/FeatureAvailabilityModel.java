package com.torvatro.shared.common;

/**
 * A device's model of which service features are available.
 */
public interface FeatureAvailabilityModel {
}
