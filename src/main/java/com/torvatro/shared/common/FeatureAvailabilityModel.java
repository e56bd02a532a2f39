package com.torvatro.shared.common;

/**
 * A device's model of which service features are available.
 */
public interface FeatureAvailabilityModel {

    /** Dispatched (with no values) whenever the availability of a feature changed. */
    unnamed.QuerySignals get_featureAvailabilityChangeSignal();
}
