package com.torvatro.shared.common;

/**
 * A device's model of its hardware capabilities.
 */
public interface HwCapsModel {
}
