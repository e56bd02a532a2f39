package com.torvatro.shared.common;

import com.torvatro.shared.util.NetworkChangeListener;

/**
 * A network change listener under the name some classes use.
 */
public interface NetworkStateListener extends NetworkChangeListener {
}
