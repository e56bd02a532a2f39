package com.torvatro.shared.util;

/**
 * Told about changes of the device configuration.
 */
public interface ConfigurationListener {
}
