package com.torvatro.uimodels;

/**
 * Application life-cycle events as the core sees them.
 */
public interface ApplicationListener {

    void onForeground();

    void onBackground();

    /** The core's active context is being suspended. */
    void onPausing();

    /** The core's active context has been resumed. */
    void onResuming();

    /** The core is shutting down. */
    void onExit();
}
