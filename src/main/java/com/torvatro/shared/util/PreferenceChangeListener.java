package com.torvatro.shared.util;

/**
 * Told when a stored preference changes.
 */
public interface PreferenceChangeListener {
}
