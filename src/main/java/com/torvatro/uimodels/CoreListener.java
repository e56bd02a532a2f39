package com.torvatro.uimodels;

/**
 * Told by the core, on the core thread, when its initialisation and its start have completed.
 */
public interface CoreListener {

    void onCoreInitCompleted();

    void onCoreStarted();
}
