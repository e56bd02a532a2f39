package com.torvatro.shared.common;

/**
 * A device's model of the local service host (the mind in the home).
 */
public interface LocalMindHostModel {
}
