package com.torvatro.shared.util;

/**
 * A changed FeatureAvailability, under the name some listeners use.
 */
public class FeatureAvailabilityChange extends FeatureAvailability {

    public FeatureAvailabilityChange(boolean isDisconnected, boolean isServiceConnectionLost) {
        super(isDisconnected, isServiceConnectionLost);
    }
}
