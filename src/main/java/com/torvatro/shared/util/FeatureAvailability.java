package com.torvatro.shared.util;

/**
 * The availability of the service as last reported for a device: whether the device is
 * disconnected and whether the service connection was lost.
 */
public class FeatureAvailability {

    private final boolean mIsDisconnected;
    private final boolean mIsServiceConnectionLost;

    public FeatureAvailability(boolean isDisconnected, boolean isServiceConnectionLost) {
        this.mIsDisconnected = isDisconnected;
        this.mIsServiceConnectionLost = isServiceConnectionLost;
    }

    public boolean get_isDisconnected() {
        return this.mIsDisconnected;
    }

    public boolean get_isServiceConnectionLost() {
        return this.mIsServiceConnectionLost;
    }

    @Override
    public String toString() {
        return "FeatureAvailability(disconnected=" + this.mIsDisconnected + ", serviceConnectionLost=" + this.mIsServiceConnectionLost + ")";
    }
}
