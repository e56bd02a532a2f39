package com.torvatro.shared.util;

/**
 * Told about the outcome of a device sign-in.
 */
public interface DeviceSignInCallback {
}
