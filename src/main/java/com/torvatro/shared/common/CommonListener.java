package com.torvatro.shared.common;

/**
 * Told about events common to the app's models.
 */
public interface CommonListener {
}
