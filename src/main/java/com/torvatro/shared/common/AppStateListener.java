package com.torvatro.shared.common;

/**
 * Told when the app's state (foreground, background) changes.
 */
public interface AppStateListener {
}
