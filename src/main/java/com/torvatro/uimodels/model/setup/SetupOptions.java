package com.torvatro.uimodels.model.setup;

/**
 * Callbacks the application gives the core for its setup: where the core reports a failed
 * initialisation (the core then stays unstarted).
 */
public interface SetupOptions {

    void onCoreInitFailed(Throwable error);
}
