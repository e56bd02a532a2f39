package com.torvatro.shared.util;

/**
 * Told when the core thread has been set up.
 */
public interface CoreThreadSetupListener {
}
