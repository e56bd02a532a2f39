package com.torvatro.shared.common;

/**
 * Told when the connection to the service is lost.
 */
public interface ConnectivityListener {
}
