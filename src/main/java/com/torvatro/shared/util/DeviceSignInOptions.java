package com.torvatro.shared.util;

/**
 * Options of a device sign-in.
 */
public interface DeviceSignInOptions {
}
