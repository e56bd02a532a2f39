package com.torvatro.shared.common;

/**
 * A device's model of its capabilities.
 */
public interface CapabilityModel {
}
