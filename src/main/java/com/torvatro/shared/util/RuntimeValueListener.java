package com.torvatro.shared.util;

/**
 * Told when the runtime values are ready or have changed.
 */
public interface RuntimeValueListener {
}
