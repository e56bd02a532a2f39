package com.torvatro.uimodels.utils;

/**
 * Controls the debug MindRpc context (the JSON one that shows the traffic to the service) for
 * the debug screens; the model factory hands it out.
 */
public interface MindContextDebugController {
}
