package com.torvatro.uimodels.stream.sideload;

/**
 * Told when a streaming resource is required or released.
 */
public interface StreamingResourceListener {
}
