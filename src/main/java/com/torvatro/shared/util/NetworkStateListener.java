package com.torvatro.shared.util;

/**
 * A network change listener under the name some classes use.
 */
public interface NetworkStateListener extends NetworkChangeListener {
}
