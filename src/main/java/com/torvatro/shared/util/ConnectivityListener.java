package com.torvatro.shared.util;

/**
 * Told when the connection to the service is lost.
 */
public interface ConnectivityListener {
}
